// Stand-in for Minecraft's BlockPlaceContext: where a block is placed, the player's horizontal facing
// and the direction the player looks in; the clicked face is the one turned toward the player.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public class BlockPlaceContext extends UseOnContext {

    private final Direction horizontalDirection;
    private final Direction lookDirection;

    public BlockPlaceContext(Level level, BlockPos pos, Direction horizontalDirection, Direction lookDirection) {
        super(level, pos, lookDirection.getOpposite());
        this.horizontalDirection = horizontalDirection;
        this.lookDirection = lookDirection;
    }

    public Direction getHorizontalDirection() {
        return horizontalDirection;
    }

    public Direction getNearestLookingDirection() {
        return lookDirection;
    }
}
