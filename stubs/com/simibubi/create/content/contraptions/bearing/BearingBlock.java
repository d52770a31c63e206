// Stand-in for Create's BearingBlock: a wrenchable block with a facing, which turns toward the player.
package com.simibubi.create.content.contraptions.bearing;

import com.simibubi.create.content.equipment.wrench.IWrenchable;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * Wrenching uses IWrenchable's default, which here passes unchanged, unlike Create's, which
 * rotates the block.
 */
public class BearingBlock extends Block implements IWrenchable {

    public static final EnumProperty<Direction> FACING = EnumProperty.create("facing", Direction.class);

    public BearingBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return defaultBlockState().setValue(FACING, context.getNearestLookingDirection().getOpposite());
    }
}
