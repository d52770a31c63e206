/*
 * Draws the flap bearing on the client from cached partial models: the same shaft model twice and,
 * only while the block is unassembled, a barrel part. Every piece gets the same kinetic spin by
 * the block entity's rendered angle. It then gets a fixed rotation chosen from the facing and the
 * axis flag, followed by per-orientation tuning rotations. The model folder, and so the whole set
 * of parts, is picked by the block entity's subtype.
 */
package dev.brivetro.compactflap.content.blocks.compact_swivel_flap;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.base.KineticBlockEntityRenderer;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;
import dev.brivetro.compactflap.client.CompactFlapRenderTuning;
import dev.brivetro.compactflap.content.blocks.analog_swivel_bearing.AnalogSwivelBearingBlockEntity;
import dev.brivetro.compactflap.content.blocks.compact_flap_bearing.CompactFlapBearingBlock;
import dev.brivetro.compactflap.index.CompactFlapPartialModels;

import net.createmod.catnip.render.CachedBuffers;
import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class CompactSwivelFlapRenderer extends KineticBlockEntityRenderer<CompactSwivelFlapBlockEntity> {

    public CompactSwivelFlapRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected void renderSafe(CompactSwivelFlapBlockEntity be, float partialTicks, PoseStack ms, MultiBufferSource bufferSource, int light, int overlay) {
        BlockState state = be.getBlockState();
        Direction facing = state.getValue(CompactFlapBearingBlock.FACING);
        boolean axisAlongFirst = state.getValue(CompactFlapBearingBlock.AXIS_ALONG_FIRST_COORDINATE);
        boolean assembled = state.getValue(CompactSwivelFlapBlock.ASSEMBLED);
        CompactFlapRenderTuning.Entry tuning = CompactFlapRenderTuning.get(facing, axisAlongFirst);
        // Converts the block entity's angle from degrees to radians and applies the tuning's
        // direction multiplier; 90 degrees becomes about 1.571 radians before the multiplier.
        float angle = be.getRenderedAngle(partialTicks) / 180 * (float) Math.PI * tuning.rotationDirection;
        String folder = getModelFolder(be);

        SuperByteBuffer buffer = CachedBuffers.partial(CompactFlapPartialModels.shaft(folder), state);
        transform(buffer, be, facing, angle, axisAlongFirst, light);
        // This copy gets an extra half turn about Z after the shared transform, so the shaft is
        // drawn in two orientations.
        buffer.rotateZCentered((float) Math.PI);
        buffer.renderInto(ms, bufferSource.getBuffer(RenderType.solid()));

        buffer = CachedBuffers.partial(CompactFlapPartialModels.shaft(folder), state);
        transform(buffer, be, facing, angle, axisAlongFirst, light);
        buffer.renderInto(ms, bufferSource.getBuffer(RenderType.solid()));

        // The barrel is part of the model only while the block is unassembled.
        if (!assembled) {
            buffer = CachedBuffers.partial(getBarrelModel(folder, facing, tuning), state);
            transform(buffer, be, facing, angle, axisAlongFirst, light);
            buffer.renderInto(ms, bufferSource.getBuffer(RenderType.solid()));
        }
    }

    protected String getModelFolder(CompactSwivelFlapBlockEntity be) {
        // The analog subclass shares this renderer but loads its parts from its own model folder.
        return be instanceof AnalogSwivelBearingBlockEntity ?
                "analog_swivel_bearing" : "compact_swivel_flap";
    }

    private static PartialModel getBarrelModel(String folder, Direction facing, CompactFlapRenderTuning.Entry tuning) {
        // Tuning variants 1 and 2 force the top or bottom barrel; any other value falls back to
        // choosing by facing.
        if (tuning.barrelVariant == 1) {
            return CompactFlapPartialModels.centerTop(folder);
        }
        if (tuning.barrelVariant == 2) {
            return CompactFlapPartialModels.centerBottom(folder);
        }
        return switch (facing) {
            case UP -> CompactFlapPartialModels.centerTop(folder);
            case DOWN -> CompactFlapPartialModels.centerBottom(folder);
            default -> CompactFlapPartialModels.center(folder);
        };
    }

    private void transform(SuperByteBuffer buffer, KineticBlockEntity be, Direction facing, float angle, boolean axisAlongFirst, int light) {
        // The spin about the facing axis is applied before the block-state rotation, and light is
        // applied last.
        kineticRotationTransform(buffer, be, facing.getAxis(), angle, light);
        applyBlockStateRotation(buffer, facing, axisAlongFirst);
        buffer.light(light);
    }

    private static void applyBlockStateRotation(SuperByteBuffer buffer, Direction facing, boolean axisAlongFirst) {
        // Base rotation about X: DOWN flips upside down, and the horizontal facings depend on
        // which coordinate the axis runs along.
        int xRot = switch (facing) {
            case DOWN -> 180;
            case NORTH -> axisAlongFirst ? 90 : 0;
            case SOUTH -> axisAlongFirst ? 270 : 0;
            case WEST -> axisAlongFirst ? 180 : 90;
            case EAST -> axisAlongFirst ? 0 : 90;
            default -> 0;
        };
        int yRot = switch (facing) {
            case UP, DOWN -> axisAlongFirst ? 270 : 0;
            case NORTH -> 270;
            case SOUTH -> 90;
            case WEST -> 180;
            default -> 0;
        };

        // Tuning rotations are applied after the base rotations, in the order X, Y, Z, and each
        // one changes the frame of the next.
        CompactFlapRenderTuning.Entry tuning = CompactFlapRenderTuning.get(facing, axisAlongFirst);
        // A zero angle adds no rotation, so zero entries are skipped.
        if (xRot != 0) {
            buffer.rotateCentered((float) Math.toRadians(xRot), Direction.EAST);
        }
        if (yRot != 0) {
            buffer.rotateCentered((float) Math.toRadians(yRot), Direction.UP);
        }
        if (tuning.x != 0.0f) {
            buffer.rotateCentered((float) Math.toRadians(tuning.x), Direction.EAST);
        }
        if (tuning.y != 0.0f) {
            buffer.rotateCentered((float) Math.toRadians(tuning.y), Direction.UP);
        }
        if (tuning.z != 0.0f) {
            buffer.rotateCentered((float) Math.toRadians(tuning.z), Direction.SOUTH);
        }
    }
}
