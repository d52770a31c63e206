// Stand-in for Catnip's CachedBuffers: a fresh buffer of a partial model for each call.
package net.createmod.catnip.render;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import net.minecraft.world.level.block.state.BlockState;

public class CachedBuffers {

    public static SuperByteBuffer partial(PartialModel model, BlockState state) {
        return new SuperByteBuffer(model);
    }
}
