// Stand-in for Create's MovementBehaviour: what a block does while moved on a contraption, kept per block.
package com.simibubi.create.api.behaviour.movement;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.world.level.block.Block;

public interface MovementBehaviour {

    Map<Block, MovementBehaviour> REGISTRY = new HashMap<>();

    static <B extends Block> Consumer<B> movementBehaviour(MovementBehaviour behaviour) {
        return block -> REGISTRY.put(block, behaviour);
    }
}
