// Stand-in for Create's IWrenchable: the hooks Create's wrench calls on a block.
package com.simibubi.create.content.equipment.wrench;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface IWrenchable {

    default InteractionResult onWrenched(BlockState state, UseOnContext context) {
        return InteractionResult.PASS;
    }

    default BlockState updateAfterWrenched(BlockState newState, UseOnContext context) {
        return newState;
    }

    // The stand-in world plays no sounds.
    static void playRotateSound(Level level, BlockPos pos) {
    }
}
