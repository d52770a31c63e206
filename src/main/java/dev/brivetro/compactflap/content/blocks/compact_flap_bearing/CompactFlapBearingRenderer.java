/*
 * Draws the compact flap bearing's moving parts each frame: two copies of the shaft model, one
 * turned half a turn about Z, and a barrel model. All three are spun by the block entity's
 * interpolated angle. The facing and AXIS_ALONG_FIRST_COORDINATE state values select a
 * CompactFlapRenderTuning entry, which supplies the spin sign, extra orientation offsets and a
 * barrel override. The same pair of values also feeds the fixed X/Y rotation tables. The model
 * folder picks between analog and plain variants of every part, so both block entity kinds share
 * one rendering path.
 */
package dev.brivetro.compactflap.content.blocks.compact_flap_bearing;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.base.KineticBlockEntityRenderer;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;
import dev.brivetro.compactflap.client.CompactFlapRenderTuning;
import dev.brivetro.compactflap.content.blocks.analog_compact_flap.AnalogCompactFlapBearingBlockEntity;
import dev.brivetro.compactflap.index.CompactFlapPartialModels;

import net.createmod.catnip.render.CachedBuffers;
import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class CompactFlapBearingRenderer extends KineticBlockEntityRenderer<CompactFlapBearingBlockEntity> {

    public CompactFlapBearingRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected void renderSafe(CompactFlapBearingBlockEntity be, float partialTicks, PoseStack ms,
                              MultiBufferSource bufferSource, int light, int overlay) {
        BlockState state = be.getBlockState();
        Direction facing = state.getValue(CompactFlapBearingBlock.FACING);
        boolean axisAlongFirst = state.getValue(CompactFlapBearingBlock.AXIS_ALONG_FIRST_COORDINATE);
        CompactFlapRenderTuning.Entry tuning = CompactFlapRenderTuning.get(facing, axisAlongFirst);
        // The angle is sampled one tick behind partialTicks, converted from degrees to radians,
        // and multiplied by the entry's rotationDirection so a tuned orientation can reverse the
        // spin; for example 90 degrees with rotationDirection -1 gives about -1.571 radians.
        float angle = (be.getInterpolatedAngle(partialTicks - 1f) / 180f * (float) Math.PI) * tuning.rotationDirection;

        String folder = getModelFolder(be);

        SuperByteBuffer shaftA = CachedBuffers.partial(CompactFlapPartialModels.shaft(folder), state);
        transformShaft(shaftA, be, facing, angle, axisAlongFirst, light);
        // shaftA gets an extra half turn about the centered Z axis after its shared transforms, so
        // it is drawn as the 180-degree counterpart of shaftB, which comes from the same shaft
        // model.
        shaftA.rotateZCentered((float) Math.PI);
        shaftA.renderInto(ms, bufferSource.getBuffer(RenderType.solid()));

        SuperByteBuffer shaftB = CachedBuffers.partial(CompactFlapPartialModels.shaft(folder), state);
        transformShaft(shaftB, be, facing, angle, axisAlongFirst, light);
        shaftB.renderInto(ms, bufferSource.getBuffer(RenderType.solid()));

        SuperByteBuffer barrel = CachedBuffers.partial(getBarrelModel(folder, facing, tuning), state);
        transformBarrel(barrel, be, facing, angle, axisAlongFirst, light);
        barrel.renderInto(ms, bufferSource.getBuffer(RenderType.solid()));
    }

    /**
     * Analog block entities read their parts from the analog folder; every other
     * CompactFlapBearingBlockEntity uses the plain one.
     */
    protected String getModelFolder(CompactFlapBearingBlockEntity be) {
        return be instanceof AnalogCompactFlapBearingBlockEntity
                ? "analog_compact_flap_bearing"
                : "compact_flap_bearing";
    }

    /**
     * A barrelVariant of 1 or 2 forces the top or bottom center model whatever the facing; any
     * other value falls back to choosing by facing, with all horizontal facings using the plain
     * center model.
     */
    protected static PartialModel getBarrelModel(String folder, Direction facing, CompactFlapRenderTuning.Entry tuning) {
        if (tuning.barrelVariant == 1) return CompactFlapPartialModels.centerTop(folder);
        if (tuning.barrelVariant == 2) return CompactFlapPartialModels.centerBottom(folder);
        return switch (facing) {
            case UP -> CompactFlapPartialModels.centerTop(folder);
            case DOWN -> CompactFlapPartialModels.centerBottom(folder);
            default -> CompactFlapPartialModels.center(folder);
        };
    }

    /**
     * Spins the buffer about the facing's axis first, then orients it by block state; vertical
     * facings add a further 90 degrees about Z that the barrel transform does not get.
     */
    private void transformShaft(SuperByteBuffer buffer, KineticBlockEntity be, Direction facing, float angle,
                                boolean axisAlongFirst, int light) {
        kineticRotationTransform(buffer, be, facing.getAxis(), angle, light);
        applyBlockStateRotation(buffer, facing, axisAlongFirst);
        if (facing.getAxis().isVertical()) {
            buffer.rotateZCenteredDegrees(90);
        }
        buffer.light(light);
    }

    private void transformBarrel(SuperByteBuffer buffer, KineticBlockEntity be, Direction facing, float angle,
                                 boolean axisAlongFirst, int light) {
        kineticRotationTransform(buffer, be, facing.getAxis(), angle, light);
        applyBlockStateRotation(buffer, facing, axisAlongFirst);
        buffer.light(light);
    }

    /**
     * Applies the table rotations (X about EAST, then Y about UP) and then the tuning entry's X, Y
     * and Z offsets in that order, skipping any zero angle. For example EAST with axisAlongFirst
     * false gives xRot 90 and yRot 0, so only the EAST turn from the tables is applied.
     */
    private static void applyBlockStateRotation(SuperByteBuffer buffer, Direction facing, boolean axisAlongFirst) {
        int xRot = getXRotation(facing, axisAlongFirst);
        int yRot = getYRotation(facing, axisAlongFirst);
        CompactFlapRenderTuning.Entry tuning = CompactFlapRenderTuning.get(facing, axisAlongFirst);
        if (xRot != 0) buffer.rotateCentered((float) Math.toRadians(xRot), Direction.EAST);
        if (yRot != 0) buffer.rotateCentered((float) Math.toRadians(yRot), Direction.UP);
        if (tuning.x != 0) buffer.rotateCentered((float) Math.toRadians(tuning.x), Direction.EAST);
        if (tuning.y != 0) buffer.rotateCentered((float) Math.toRadians(tuning.y), Direction.UP);
        if (tuning.z != 0) buffer.rotateCentered((float) Math.toRadians(tuning.z), Direction.SOUTH);
    }

    /**
     * The X angle depends on axisAlongFirst only for horizontal facings; UP is always 0 and DOWN
     * always 180.
     */
    private static int getXRotation(Direction facing, boolean axisAlongFirst) {
        return switch (facing) {
            case EAST -> axisAlongFirst ? 0 : 90;
            case WEST -> axisAlongFirst ? 180 : 90;
            case SOUTH -> axisAlongFirst ? 270 : 0;
            case NORTH -> axisAlongFirst ? 90 : 0;
            case UP -> 0;
            case DOWN -> 180;
        };
    }

    /**
     * The Y angle is fixed per horizontal facing and depends on axisAlongFirst only for UP and
     * DOWN, where true gives 270.
     */
    private static int getYRotation(Direction facing, boolean axisAlongFirst) {
        return switch (facing) {
            case NORTH -> 270;
            case SOUTH -> 90;
            case EAST -> 0;
            case WEST -> 180;
            case UP, DOWN -> axisAlongFirst ? 270 : 0;
        };
    }
}
