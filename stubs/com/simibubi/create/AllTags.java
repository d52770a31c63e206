// Stand-in for Create's AllTags: the block tag this mod adds its blocks to.
package com.simibubi.create;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;

public class AllTags {

    public enum AllBlockTags {
        SAFE_NBT;

        public final ResourceLocation tag = ResourceLocation.fromNamespaceAndPath("create", name().toLowerCase(Locale.ROOT));
    }
}
