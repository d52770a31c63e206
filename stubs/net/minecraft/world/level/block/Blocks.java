// Stand-in for Minecraft's Blocks: air and redstone wire.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {

    public static final Block AIR = new Block(BlockBehaviour.Properties.of());
    public static final Block REDSTONE_WIRE = new RedStoneWireBlock(BlockBehaviour.Properties.of());
}
