// Stand-in for Minecraft's StateDefinition: a block's properties and the states made of them, each
// set of values made once.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Builds each state lazily on first request, unlike Minecraft, which builds every combination in
 * create().
 */
public class StateDefinition<O, S> {

    final Block owner;
    private final List<Property<?>> properties;
    private final Map<Map<Property<?>, Object>, BlockState> states = new HashMap<>();

    private StateDefinition(Block owner, List<Property<?>> properties) {
        this.owner = owner;
        this.properties = properties;
    }

    public BlockState any() {
        Map<Property<?>, Object> values = new HashMap<>();
        for (Property<?> property : properties)
            values.put(property, property.getPossibleValues().get(0));
        return get(values);
    }

    BlockState get(Map<Property<?>, Object> values) {
        return states.computeIfAbsent(values, key -> new BlockState(this, key));
    }

    public static class Builder<O, S> {

        private final Block owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(Block owner) {
            this.owner = owner;
        }

        /**
         * Duplicates are not rejected, unlike Minecraft.
         */
        public Builder<O, S> add(Property<?>... added) {
            properties.addAll(List.of(added));
            return this;
        }

        public StateDefinition<O, S> create() {
            return new StateDefinition<>(owner, properties);
        }
    }
}
