/*
 * Reuses the compact swivel flap block and only swaps in the analog swivel bearing entity, whose
 * target angle follows signal strength.
 */
package dev.brivetro.compactflap.content.blocks.analog_swivel_bearing;

import dev.brivetro.compactflap.content.blocks.compact_swivel_flap.CompactSwivelFlapBlock;
import dev.brivetro.compactflap.index.CompactFlapBlockEntityTypes;
import dev.simulated_team.simulated.content.blocks.swivel_bearing.SwivelBearingBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class AnalogSwivelBearingBlock extends CompactSwivelFlapBlock {

    public AnalogSwivelBearingBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public Class<SwivelBearingBlockEntity> getBlockEntityClass() {
        // Cast through Class of wildcard because Class of the subclass cannot be returned as Class
        // of the parent type directly.
        return (Class<SwivelBearingBlockEntity>) (Class<?>) AnalogSwivelBearingBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends SwivelBearingBlockEntity> getBlockEntityType() {
        return CompactFlapBlockEntityTypes.ANALOG_SWIVEL_BEARING.get();
    }
}
