// Stand-in for Simulated's SwivelBearingBlockEntity, with no physics: it keeps a target angle and a lock
// option, and assembles (ASSEMBLED set) on the server tick after assembleNextTick is set.
package dev.simulated_team.simulated.content.blocks.swivel_bearing;

import java.util.List;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.scrollValue.ScrollOptionBehaviour;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class SwivelBearingBlockEntity extends KineticBlockEntity {

    private double targetAngleDegrees;
    private double lastTargetAngleDegrees;
    private ScrollOptionBehaviour lockedDefaultOption;
    public boolean assembleNextTick;

    public SwivelBearingBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        behaviours.add(lockedDefaultOption = new ScrollOptionBehaviour(this, 3));
        lockedDefaultOption.setValue(1);
    }

    public boolean isAssembled() {
        return getBlockState().getValue(SwivelBearingBlock.ASSEMBLED);
    }

    public double getTargetAngleDegrees() {
        return targetAngleDegrees;
    }

    public void disassemble() {
        targetAngleDegrees = lastTargetAngleDegrees = 0;
        level.setBlock(worldPosition, getBlockState().setValue(SwivelBearingBlock.ASSEMBLED, false), Block.UPDATE_CLIENTS);
    }

    @Override
    public void tick() {
        super.tick();
        if (level == null || level.isClientSide || !assembleNextTick)
            return;
        assembleNextTick = false;
        level.setBlock(worldPosition, getBlockState().setValue(SwivelBearingBlock.ASSEMBLED, true), Block.UPDATE_CLIENTS);
    }
}
