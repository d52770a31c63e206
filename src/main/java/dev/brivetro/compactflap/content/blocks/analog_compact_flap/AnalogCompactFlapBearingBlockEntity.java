/*
 * Replaces the on/off target angle of the compact flap bearing entity with one proportional to the
 * stronger of the two side signals, signed by which side is stronger.
 */
package dev.brivetro.compactflap.content.blocks.analog_compact_flap;

import dev.brivetro.compactflap.content.blocks.compact_flap_bearing.CompactFlapBearingBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class AnalogCompactFlapBearingBlockEntity extends CompactFlapBearingBlockEntity {

    public AnalogCompactFlapBearingBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    protected float getTargetAngle() {
        // Equal signals, including both off or both at 15, cancel to no deflection.
        if (leftSignal == rightSignal)
            return 0;

        int signal = Mth.clamp(Math.max(leftSignal, rightSignal), 0, 15);
        // Example: a setting of 90 with left 10 and right 4 gives 90 * 10 / 15 = 60, positive
        // because left is stronger; swapping the sides gives -60.
        float angle = angleInput.getValue() * signal / 15.0f;
        return leftSignal > rightSignal ? angle : -angle;
    }
}
