/*
 * Server-side code turns the redstone strengths on the block's left and right sides into a signed
 * target angle and eases the inherited swivel bearing toward it. Each tick it reads both sides,
 * keeps the block state's powered flags in step with them, and may request assembly. After the
 * parent tick it writes a stepped angle into the bearing's private target field through
 * reflection. The side strengths are saved in the block entity's data, so the client renderer
 * computes the same target from the same values. The inherited lock option is held at index 0 on
 * every tick.
 */
package dev.brivetro.compactflap.content.blocks.compact_swivel_flap;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.scrollValue.ScrollOptionBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.scrollValue.ScrollValueBehaviour;

import dev.brivetro.compactflap.CompactFlap;
import dev.brivetro.compactflap.content.blocks.compact_flap_bearing.CompactFlapBearingBlockEntity;
import dev.simulated_team.simulated.content.blocks.swivel_bearing.SwivelBearingBlock;
import dev.simulated_team.simulated.content.blocks.swivel_bearing.SwivelBearingBlockEntity;

import java.lang.reflect.Field;
import java.util.List;

import net.createmod.catnip.math.AngleHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class CompactSwivelFlapBlockEntity extends SwivelBearingBlockEntity {

    // Private fields of the swivel bearing, accessed via reflection
    private static final Field TARGET_ANGLE_DEGREES = findField("targetAngleDegrees");
    /**
     * Each handle is null when its lookup fails, and the methods that use it then do nothing.
     */
    private static final Field LAST_TARGET_ANGLE_DEGREES = findField("lastTargetAngleDegrees");
    private static final Field LOCKED_DEFAULT_OPTION = findField("lockedDefaultOption");

    /**
     * Magnitude of the swing in degrees, limited to 1..180 and set to 90 when behaviours are
     * added.
     */
    public ScrollValueBehaviour angleInput;
    /**
     * Last side strengths read on the server; they give the swing direction and let unchanged
     * readings be skipped.
     */
    protected int leftSignal;
    protected int rightSignal;

    public CompactSwivelFlapBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        super.addBehaviours(behaviours);
        // Called here and again on every tick, so any scroll change to the inherited lock option
        // is undone.
        forceLockedAlways();
        behaviours.add(angleInput = new CompactFlapBearingBlockEntity.CompactFlapAngleValueBehaviour(this)
                .between(1, 180)
        );
        angleInput.setValue(90);
    }

    @Override
    public float calculateStressApplied() {
        // Fixed stress impact that does not depend on speed.
        return 4.0f;
    }

    @Override
    public void tick() {
        // Signals are refreshed first, so the assembly check and the angle step below see this
        // tick's strengths.
        updateRedstoneSignals();
        forceLockedAlways();
        // Assembly is requested only on the server, while unassembled, turning and with a non-zero
        // target; with left 5, right 0 and speed non-zero the target is +90, so assembly is
        // requested.
        if (level != null && !level.isClientSide && !isAssembled() && getSpeed() != 0.0f &&
                computeTargetAngleDegrees() != 0d) {
            assembleNextTick = true;
        }
        super.tick();
        if (level == null || level.isClientSide) {
            return;
        }
        // Runs after super.tick so the stepped angle replaces whatever target the parent set this
        // tick.
        applyCompactTargetAngle();
    }

    protected void updateRedstoneSignals() {
        if (level == null || level.isClientSide) {
            return;
        }
        BlockState state = getBlockState();
        if (!(state.getBlock() instanceof CompactSwivelFlapBlock block)) {
            return;
        }
        Direction leftDirection = block.getLeftDirection(state);
        Direction rightDirection = block.getRightDirection(state);
        int newLeftSignal = block.getSideSignal(level, worldPosition, leftDirection);
        int newRightSignal = block.getSideSignal(level, worldPosition, rightDirection);
        // Only a change in either strength goes on; a change from 5 to 7 keeps the boolean flags,
        // skips setBlock, but still re-targets.
        if (newLeftSignal == leftSignal && newRightSignal == rightSignal) {
            return;
        }
        leftSignal = newLeftSignal;
        rightSignal = newRightSignal;
        boolean leftPowered = leftSignal > 0;
        boolean rightPowered = rightSignal > 0;
        boolean redstonePowered = leftPowered || rightPowered;
        if (state.getValue(CompactSwivelFlapBlock.REDSTONE_POWERED) != redstonePowered ||
                state.getValue(CompactSwivelFlapBlock.LEFT_POWERED) != leftPowered ||
                state.getValue(CompactSwivelFlapBlock.RIGHT_POWERED) != rightPowered) {
            // UPDATE_CLIENTS sends the new state to clients without notifying neighbours.
            level.setBlock(
                    worldPosition,
                    state.setValue(CompactSwivelFlapBlock.REDSTONE_POWERED, redstonePowered)
                            .setValue(CompactSwivelFlapBlock.LEFT_POWERED, leftPowered)
                            .setValue(CompactSwivelFlapBlock.RIGHT_POWERED, rightPowered),
                    Block.UPDATE_CLIENTS
            );
        }
        // Runs on every strength change, even when the block-state flags stayed the same.
        onRedstoneChanged();
    }

    public void onRedstoneChanged() {
        applyCompactTargetAngle();
        // Syncs the new strengths to clients, which read them back in read for rendering.
        sendData();
    }

    public float getRenderedAngle(float partialTicks) {
        // Interpolates from the current target to the desired target rather than from the previous
        // tick's angle.
        return AngleHelper.angleLerp(partialTicks, (float) getTargetAngleDegrees(),
                (float) computeTargetAngleDegrees());
    }

    protected double computeTargetAngleDegrees() {
        int directionModifier = getRedstoneDirectionModifier();
        // With angleInput 90: left 10, right 3 gives +90; left 2, right 8 gives -90; equal
        // strengths give 0.
        return directionModifier == 0 ? 0 : angleInput.getValue() * directionModifier;
    }

    protected int getRedstoneDirectionModifier() {
        BlockState state = getBlockState();
        if (!(state.getBlock() instanceof CompactSwivelFlapBlock)) {
            return 0;
        }
        // Equal strengths, including both unpowered, leave the flap centred.
        if (leftSignal == rightSignal) {
            return 0;
        }
        return leftSignal > rightSignal ? 1 : -1;
    }

    @Override
    protected void write(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(compound, registries, clientPacket);
        // Saved so the strengths survive reloads and reach clients in sync packets.
        compound.putInt("LeftSignal", leftSignal);
        compound.putInt("RightSignal", rightSignal);
    }

    @Override
    protected void read(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(compound, registries, clientPacket);
        // A missing key reads as 0, which puts the flap back to centre.
        leftSignal = compound.getInt("LeftSignal");
        rightSignal = compound.getInt("RightSignal");
    }

    protected void applyCompactTargetAngle() {
        if (!isAssembled()) {
            return;
        }
        double desiredTargetAngle = computeTargetAngleDegrees();
        double currentTargetAngle = getTargetAngleDegrees();
        // Degrees moved per tick come from the rotation speed; the sign is dropped because
        // direction comes from the angle difference, and zero speed leaves the angle where it is.
        double step = Math.abs(KineticBlockEntity.convertToAngular(getSpeed()));
        if (step <= 0.0d) {
            return;
        }
        // The shortest signed difference keeps the motion from going the long way round the
        // circle.
        float angleDiff = AngleHelper.getShortestAngleDiff((float) currentTargetAngle, (float) desiredTargetAngle);
        double nextTargetAngle;
        // With a step of 5: current 0 and desired 90 gives 5; current 88 gives 90 exactly; a gap
        // under 0.5 snaps straight to the target.
        if (Math.abs(angleDiff) < 0.5f) {
            nextTargetAngle = desiredTargetAngle;
        } else if (step > Math.abs(angleDiff)) {
            nextTargetAngle = currentTargetAngle + angleDiff;
        } else {
            nextTargetAngle = currentTargetAngle + Math.signum(angleDiff) * step;
        }
        setTargetAngleDegrees(nextTargetAngle);
        BlockState state = getBlockState();
        // The bearing's POWERED flag is set only when it is false, which avoids a block update on
        // every tick.
        if (state.getBlock() instanceof CompactSwivelFlapBlock &&
                !state.getValue(SwivelBearingBlock.POWERED)) {
            level.setBlock(worldPosition, state.setValue(SwivelBearingBlock.POWERED, true), Block.UPDATE_CLIENTS);
        }
    }

    protected void setTargetAngleDegrees(double targetAngle) {
        if (TARGET_ANGLE_DEGREES == null || LAST_TARGET_ANGLE_DEGREES == null) {
            return;
        }
        try {
            // The old target is copied into the last-target field first, so the parent sees both
            // the previous and the new value.
            LAST_TARGET_ANGLE_DEGREES.setDouble(this, getTargetAngleDegrees());
            TARGET_ANGLE_DEGREES.setDouble(this, targetAngle);
        } catch (IllegalAccessException e) {
            CompactFlap.LOGGER.warn("Could not set compact swivel flap target angle", e);
        }
    }

    private void forceLockedAlways() {
        if (LOCKED_DEFAULT_OPTION == null) {
            return;
        }
        try {
            Object option = LOCKED_DEFAULT_OPTION.get(this);
            if (option instanceof ScrollOptionBehaviour behaviour) {
                // Writes option index 0 directly into the behaviour, bypassing its normal setter.
                behaviour.value = 0;
            }
        } catch (IllegalAccessException e) {
            CompactFlap.LOGGER.warn("Could not force compact swivel flap lock mode", e);
        }
    }

    private static Field findField(String name) {
        try {
            // Looks only at fields declared on SwivelBearingBlockEntity itself, not on its
            // superclasses.
            Field field = SwivelBearingBlockEntity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            // Runs once when the class loads; the null result disables the related feature instead
            // of failing.
            CompactFlap.LOGGER.warn("Could not find swivel bearing field {}", name, e);
            return null;
        }
    }
}
