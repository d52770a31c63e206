// Stand-in for Create's RotatedPillarKineticBlock, such as a shaft: a block lying along an axis.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.core.Direction;
import net.minecraft.core.Direction.Axis;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class RotatedPillarKineticBlock extends Block {

    public static final EnumProperty<Axis> AXIS = EnumProperty.create("axis", Axis.class);

    public RotatedPillarKineticBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AXIS);
    }

    // The axis of a neighbouring shaft that points at the placed position, else null.
    public static Axis getPreferredAxis(BlockPlaceContext context) {
        for (Direction side : Direction.values()) {
            BlockState neighbour = context.getLevel().getBlockState(context.getClickedPos().relative(side));
            if (neighbour.getBlock() instanceof RotatedPillarKineticBlock && neighbour.getValue(AXIS) == side.getAxis())
                return side.getAxis();
        }
        return null;
    }
}
