// Stand-in for Registrate's AbstractRegistrate: builders keep what they are given, and the registry
// event on the mod bus creates and binds every entry, in the order they were registered.
package com.tterrag.registrate;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import com.tterrag.registrate.builders.BlockBuilder;
import com.tterrag.registrate.builders.BlockEntityBuilder;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.RegisterEvent;

public abstract class AbstractRegistrate {

    private final String modid;
    private final List<Runnable> registrations = new ArrayList<>();

    protected AbstractRegistrate(String modid) {
        this.modid = modid;
    }

    public <T extends Block> BlockBuilder<T> block(String name, Function<BlockBehaviour.Properties, T> factory) {
        return new BlockBuilder<>(this, ResourceLocation.fromNamespaceAndPath(modid, name), factory);
    }

    public <T extends BlockEntity> BlockEntityBuilder<T> blockEntity(String name, BlockEntityBuilder.BlockEntityFactory<T> factory) {
        return new BlockEntityBuilder<>(this, ResourceLocation.fromNamespaceAndPath(modid, name), factory);
    }

    public void addRegistration(Runnable registration) {
        registrations.add(registration);
    }

    public AbstractRegistrate registerEventListeners(IEventBus bus) {
        // Runs every registration on each RegisterEvent, whatever its registry; Registrate
        // registers each entry only in the event for that entry's registry.
        bus.addListener(RegisterEvent.class, event -> registrations.forEach(Runnable::run));
        return this;
    }
}
