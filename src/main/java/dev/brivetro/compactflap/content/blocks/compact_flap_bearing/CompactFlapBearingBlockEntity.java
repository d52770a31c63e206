package dev.brivetro.compactflap.content.blocks.compact_flap_bearing;

import com.simibubi.create.content.contraptions.bearing.MechanicalBearingBlockEntity;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.scrollValue.ScrollValueBehaviour;

import java.util.List;

import net.createmod.catnip.math.AngleHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A bearing whose flap swings toward +angle when its left side gets the stronger signal and -angle
 * when its right side does, moving at the speed of the shaft that drives it.
 */
public class CompactFlapBearingBlockEntity extends MechanicalBearingBlockEntity {

    public ScrollValueBehaviour angleInput;
    protected int leftSignal;
    protected int rightSignal;

    public CompactFlapBearingBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        super.addBehaviours(behaviours);
        behaviours.add(angleInput = new CompactFlapAngleValueBehaviour(this).between(1, 180));
        angleInput.setValue(90);
    }

    @Override
    public void tick() {
        updateRedstoneSignals();
        super.tick();
    }

    public void onRedstoneChanged() {
        updateRedstoneSignals();
        sendData();
    }

    public void scheduleAssembly() {
        assembleNextTick = true;
    }

    protected void updateRedstoneSignals() {
        if (level == null || level.isClientSide)
            return;
        BlockState state = getBlockState();
        if (!(state.getBlock() instanceof CompactFlapBearingBlock block))
            return;
        leftSignal = block.getSideSignal(level, worldPosition, block.getLeftDirection(state));
        rightSignal = block.getSideSignal(level, worldPosition, block.getRightDirection(state));
    }

    protected float getTargetAngle() {
        if (leftSignal == rightSignal)
            return 0;
        return leftSignal > rightSignal ? angleInput.getValue() : -angleInput.getValue();
    }

    /**
     * The turn this tick: toward the target by the shaft's absolute angular speed, snapping within
     * 0.5° and landing on the target where a full step would overshoot. A stopped shaft holds the
     * flap.
     */
    @Override
    public float getAngularSpeed() {
        float step = Math.abs(convertToAngular(getSpeed()));
        if (step <= 0)
            return 0;
        float angleDiff = AngleHelper.getShortestAngleDiff(angle, getTargetAngle());
        if (Math.abs(angleDiff) < 0.5f || step > Math.abs(angleDiff))
            return angleDiff;
        return Math.signum(angleDiff) * step;
    }

    @Override
    protected void write(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(compound, registries, clientPacket);
        compound.putInt("LeftSignal", leftSignal);
        compound.putInt("RightSignal", rightSignal);
    }

    @Override
    protected void read(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(compound, registries, clientPacket);
        leftSignal = compound.getInt("LeftSignal");
        rightSignal = compound.getInt("RightSignal");
    }

    /**
     * The flap's angle setting, shared by both bearing families.
     */
    public static class CompactFlapAngleValueBehaviour extends ScrollValueBehaviour {

        public CompactFlapAngleValueBehaviour(SmartBlockEntity be) {
            super(be);
        }
    }
}
