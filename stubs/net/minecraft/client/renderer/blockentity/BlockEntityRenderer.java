// Stand-in for Minecraft's BlockEntityRenderer.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Only render, without Minecraft's default methods.
 */
public interface BlockEntityRenderer<T extends BlockEntity> {

    void render(T be, float partialTicks, PoseStack ms, MultiBufferSource bufferSource, int light, int overlay);
}
