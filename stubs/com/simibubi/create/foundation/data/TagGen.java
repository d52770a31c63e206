// Stand-in for Create's TagGen: tags a block as mined with an axe or a pickaxe.
package com.simibubi.create.foundation.data;

import java.util.function.UnaryOperator;

import com.tterrag.registrate.builders.BlockBuilder;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class TagGen {

    public static <T extends Block> UnaryOperator<BlockBuilder<T>> axeOrPickaxe() {
        return builder -> builder.tag(ResourceLocation.fromNamespaceAndPath("minecraft", "mineable/axe"),
                ResourceLocation.fromNamespaceAndPath("minecraft", "mineable/pickaxe"));
    }
}
