// Stand-in for Create's BlockStateGen: blockstate files are written by data generation, which this build does not run.
package com.simibubi.create.foundation.data;

import java.util.function.BiConsumer;

public class BlockStateGen {

    public static BiConsumer<Object, Object> directionalBlockProvider(boolean customItem) {
        return (context, provider) -> {
        };
    }
}
