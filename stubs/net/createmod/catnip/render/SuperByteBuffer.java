// Stand-in for Catnip's SuperByteBuffer: instead of vertices it keeps the model and the rotations
// applied to it, in degrees about a direction, and draws them as one line.
package net.createmod.catnip.render;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import net.minecraft.core.Direction;

public class SuperByteBuffer {

    private final PartialModel model;
    private final List<String> rotations = new ArrayList<>();

    public SuperByteBuffer(PartialModel model) {
        this.model = model;
    }

    public SuperByteBuffer rotateCentered(float radians, Direction axis) {
        rotations.add(String.format(Locale.ROOT, "%s %.1f", axis.getName(), Math.toDegrees(radians)));
        return this;
    }

    public SuperByteBuffer rotateZCentered(float radians) {
        return rotateCentered(radians, Direction.SOUTH);
    }

    public SuperByteBuffer rotateZCenteredDegrees(float degrees) {
        return rotateZCentered((float) Math.toRadians(degrees));
    }

    // Nothing is lit in the stand-in renderer.
    public SuperByteBuffer light(int light) {
        return this;
    }

    public void renderInto(PoseStack ms, VertexConsumer consumer) {
        consumer.drawn.add(model + " " + rotations);
    }
}
