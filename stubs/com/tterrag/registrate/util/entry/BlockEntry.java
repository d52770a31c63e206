// Stand-in for Registrate's BlockEntry.
package com.tterrag.registrate.util.entry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/**
 * Adds none of Registrate's block-state helpers.
 */
public class BlockEntry<T extends Block> extends ItemProviderEntry<Block, T> {

    public BlockEntry(ResourceLocation id) {
        super(id);
    }
}
