// Stand-in for Registrate's ItemBuilder: the item of a block builder, ending back at that builder.
package com.tterrag.registrate.builders;

import java.util.function.Function;

public class ItemBuilder<P> {

    private final P parent;

    public ItemBuilder(P parent) {
        this.parent = parent;
    }

    public <R> R transform(Function<ItemBuilder<P>, R> transform) {
        return transform.apply(this);
    }

    public P build() {
        return parent;
    }
}
