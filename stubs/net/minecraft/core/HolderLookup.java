// Stand-in for Minecraft's HolderLookup: the registry access handed to saving and loading, unused here.
package net.minecraft.core;

public interface HolderLookup {

    interface Provider {
    }
}
