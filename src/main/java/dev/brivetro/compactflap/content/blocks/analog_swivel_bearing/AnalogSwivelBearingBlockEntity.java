/*
 * Computes the swivel bearing's target angle in degrees from the two side signals, scaling the
 * configured angle by the stronger signal out of 15.
 */
package dev.brivetro.compactflap.content.blocks.analog_swivel_bearing;

import dev.brivetro.compactflap.content.blocks.compact_swivel_flap.CompactSwivelFlapBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class AnalogSwivelBearingBlockEntity extends CompactSwivelFlapBlockEntity {

    public AnalogSwivelBearingBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    protected double computeTargetAngleDegrees() {
        // Equal signals, whether both off or both equal, hold the bearing at zero.
        if (leftSignal == rightSignal)
            return 0;

        int signal = Mth.clamp(Math.max(leftSignal, rightSignal), 0, 15);
        // Example: a configured 45 with right 15 and left 0 gives 45 * 15 / 15 = 45, negated to
        // -45 because right is stronger.
        double angle = angleInput.getValue() * signal / 15.0;
        return leftSignal > rightSignal ? angle : -angle;
    }
}
