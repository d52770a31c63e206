// Stand-in for Create's ModelGen: item models are written by data generation, so this only ends the item builder.
package com.simibubi.create.foundation.data;

import java.util.function.Function;

import com.tterrag.registrate.builders.ItemBuilder;

public class ModelGen {

    public static <P> Function<ItemBuilder<P>, P> customItemModel() {
        return ItemBuilder::build;
    }
}
