// Stand-in for Registrate's ItemProviderEntry: an entry that also has an item, unbound until registration.
package com.tterrag.registrate.util.entry;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemProviderEntry<R, T> extends RegistryEntry<T> {

    private Item item;

    public ItemProviderEntry(ResourceLocation id) {
        super(id);
    }

    public Item asItem() {
        return Objects.requireNonNull(item, () -> "Trying to access unbound item: " + getId());
    }

    public void bindItem(Item item) {
        this.item = item;
    }
}
