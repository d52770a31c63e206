// Stand-in for Minecraft's BlockState: a block with one value for each of its properties. States come
// from their block's definition, so the same values give the same instance.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

public final class BlockState {

    private final StateDefinition<?, ?> definition;
    private final Map<Property<?>, Object> values;

    BlockState(StateDefinition<?, ?> definition, Map<Property<?>, Object> values) {
        this.definition = definition;
        this.values = values;
    }

    public Block getBlock() {
        return definition.owner;
    }

    public boolean is(Block block) {
        return getBlock() == block;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) {
        if (!values.containsKey(property))
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        return (T) values.get(property);
    }

    public <T, V extends T> BlockState setValue(Property<T> property, V value) {
        // The missing-property check goes through getValue, so its message says get rather than
        // set as Minecraft's does.
        getValue(property);
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return definition.get(changed);
    }

    public <T> BlockState cycle(Property<T> property) {
        List<T> possible = property.getPossibleValues();
        return setValue(property, possible.get((possible.indexOf(getValue(property)) + 1) % possible.size()));
    }

    public int getSignal(LevelReader level, BlockPos pos, Direction direction) {
        return getBlock().getSignal(this, level, pos, direction);
    }

    public int getDirectSignal(LevelReader level, BlockPos pos, Direction direction) {
        return getBlock().getDirectSignal(this, level, pos, direction);
    }

    public boolean canSurvive(LevelReader level, BlockPos pos) {
        return getBlock().canSurvive(this, level, pos);
    }

    public ItemInteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hitResult) {
        return getBlock().useItemOn(stack, this, level, hitResult.getBlockPos(), player, hand, hitResult);
    }

    public void handleNeighborChanged(Level level, BlockPos pos, Block neighbour, BlockPos fromPos, boolean isMoving) {
        getBlock().neighborChanged(this, level, pos, neighbour, fromPos, isMoving);
    }

    @Override
    public String toString() {
        // Minecraft prints the block's registry id and properties as Block{id}[key=value]; this
        // prints the class's simple name and the value map.
        return getBlock().getClass().getSimpleName() + values;
    }
}
