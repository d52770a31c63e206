// Stand-in for Create's SharedProperties: the properties a stone block starts from.
package com.simibubi.create.foundation.data;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class SharedProperties {

    public static BlockBehaviour.Properties stone() {
        return BlockBehaviour.Properties.of().mapColor(MapColor.STONE);
    }
}
