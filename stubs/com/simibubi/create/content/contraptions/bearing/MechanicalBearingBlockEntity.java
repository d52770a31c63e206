// Stand-in for Create's MechanicalBearingBlockEntity, with no contraption: assembles on the tick after
// assembleNextTick is set, then turns its angle by its angular speed each server tick while running.
package com.simibubi.create.content.contraptions.bearing;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class MechanicalBearingBlockEntity extends KineticBlockEntity {

    protected float angle;
    protected boolean running;
    public boolean assembleNextTick;

    public MechanicalBearingBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public boolean isRunning() {
        return running;
    }

    public float getAngularSpeed() {
        return convertToAngular(getSpeed());
    }

    public float getInterpolatedAngle(float partialTicks) {
        return running ? angle + getAngularSpeed() * partialTicks : angle;
    }

    public void disassemble() {
        running = false;
        angle = 0;
    }

    @Override
    public void tick() {
        super.tick();
        if (level == null || level.isClientSide)
            return;
        if (assembleNextTick) {
            assembleNextTick = false;
            running = true;
        }
        if (running)
            angle += getAngularSpeed();
    }
}
