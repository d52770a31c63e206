// Stand-in for Registrate's BlockEntityBuilder: at registration makes a block entity type bound to its
// valid blocks.
package com.tterrag.registrate.builders;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import com.tterrag.registrate.AbstractRegistrate;
import com.tterrag.registrate.util.entry.BlockEntityEntry;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityBuilder<T extends BlockEntity> {

    private final AbstractRegistrate owner;
    private final ResourceLocation id;
    private final BlockEntityFactory<T> factory;
    private final List<Supplier<? extends Block>> validBlocks = new ArrayList<>();

    public BlockEntityBuilder(AbstractRegistrate owner, ResourceLocation id, BlockEntityFactory<T> factory) {
        this.owner = owner;
        this.id = id;
        this.factory = factory;
    }

    @SafeVarargs
    public final BlockEntityBuilder<T> validBlocks(Supplier<? extends Block>... blocks) {
        validBlocks.addAll(List.of(blocks));
        return this;
    }

    public BlockEntityEntry<T> register() {
        BlockEntityEntry<T> entry = new BlockEntityEntry<>(id);
        owner.addRegistration(() -> {
            // Valid blocks are read when this registration runs, so their entries must be
            // registered earlier or get() throws; NeoForge fires block registration before block
            // entity types, so Registrate needs no such order.
            Set<Block> blocks = validBlocks.stream().map(Supplier::get).collect(Collectors.toSet());
            entry.bind(new BlockEntityType<>((pos, state) -> factory.create(entry.get(), pos, state), blocks));
        });
        return entry;
    }

    public interface BlockEntityFactory<T extends BlockEntity> {
        T create(BlockEntityType<T> type, BlockPos pos, BlockState state);
    }
}
