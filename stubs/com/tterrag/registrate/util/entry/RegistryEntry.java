// Stand-in for Registrate's RegistryEntry: an id whose value is bound at registration; get() before
// that throws a NullPointerException.
package com.tterrag.registrate.util.entry;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class RegistryEntry<T> implements Supplier<T> {

    private final ResourceLocation id;
    private T value;

    public RegistryEntry(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }

    @Override
    public T get() {
        return Objects.requireNonNull(value, () -> "Trying to access unbound value: " + id);
    }

    public void bind(T value) {
        this.value = value;
    }
}
