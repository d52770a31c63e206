// Stand-in for Registrate's BlockBuilder: keeps a block's factory, properties, tags and callbacks,
// and at registration makes the block and its item.
package com.tterrag.registrate.builders;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import com.tterrag.registrate.AbstractRegistrate;
import com.tterrag.registrate.util.entry.BlockEntry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class BlockBuilder<T extends Block> {

    private final AbstractRegistrate owner;
    private final ResourceLocation id;
    private final Function<Properties, T> factory;
    private Supplier<Properties> initialProperties = Properties::of;
    private UnaryOperator<Properties> properties = UnaryOperator.identity();
    private final List<ResourceLocation> tags = new ArrayList<>();
    private final List<Consumer<? super T>> onRegister = new ArrayList<>();
    private BiConsumer<Object, Object> blockstate;
    private boolean hasItem;

    public BlockBuilder(AbstractRegistrate owner, ResourceLocation id, Function<Properties, T> factory) {
        this.owner = owner;
        this.id = id;
        this.factory = factory;
    }

    public BlockBuilder<T> initialProperties(Supplier<Properties> initial) {
        initialProperties = initial;
        return this;
    }

    public BlockBuilder<T> properties(UnaryOperator<Properties> change) {
        UnaryOperator<Properties> before = properties;
        properties = p -> change.apply(before.apply(p));
        return this;
    }

    public <R> R transform(Function<BlockBuilder<T>, R> transform) {
        return transform.apply(this);
    }

    public BlockBuilder<T> tag(ResourceLocation... added) {
        // Tags are only kept here; Registrate adds them through data generation.
        tags.addAll(List.of(added));
        return this;
    }

    public BlockBuilder<T> onRegister(Consumer<? super T> callback) {
        onRegister.add(callback);
        return this;
    }

    public BlockBuilder<T> blockstate(BiConsumer<Object, Object> generator) {
        // The generator is kept but never run; Registrate calls it during data generation.
        blockstate = generator;
        return this;
    }

    public ItemBuilder<BlockBuilder<T>> item() {
        // Marks the item at once; in Registrate the item registers only when its builder is built.
        hasItem = true;
        return new ItemBuilder<>(this);
    }

    public BlockEntry<T> register() {
        BlockEntry<T> entry = new BlockEntry<>(id);
        owner.addRegistration(() -> {
            T block = factory.apply(properties.apply(initialProperties.get()));
            entry.bind(block);
            if (hasItem)
                entry.bindItem(new BlockItem(block));
            onRegister.forEach(callback -> callback.accept(block));
        });
        return entry;
    }
}
