// Stand-in for NeoForge's ModContainer: the loaded mod, handed to its entry class.
package net.neoforged.fml;

public class ModContainer {
}
