/*
 * Reuses the compact flap bearing block unchanged except that it creates the analog block entity
 * type, whose target angle scales with signal strength.
 */
package dev.brivetro.compactflap.content.blocks.analog_compact_flap;

import dev.brivetro.compactflap.content.blocks.compact_flap_bearing.CompactFlapBearingBlock;
import dev.brivetro.compactflap.content.blocks.compact_flap_bearing.CompactFlapBearingBlockEntity;
import dev.brivetro.compactflap.index.CompactFlapBlockEntityTypes;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class AnalogCompactFlapBearingBlock extends CompactFlapBearingBlock {

    public AnalogCompactFlapBearingBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public Class<CompactFlapBearingBlockEntity> getBlockEntityClass() {
        // The double cast is needed because Class of the subclass is not assignable to Class of
        // the parent entity type under generics.
        return (Class<CompactFlapBearingBlockEntity>) (Class<?>) AnalogCompactFlapBearingBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends CompactFlapBearingBlockEntity> getBlockEntityType() {
        return CompactFlapBlockEntityTypes.ANALOG_COMPACT_FLAP_BEARING.get();
    }
}
