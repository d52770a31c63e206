// Stand-in for Minecraft's SignalGetter: the redstone signal a block at pos gives toward a direction.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public interface SignalGetter extends LevelReader {

    int getSignal(BlockPos pos, Direction direction);

    int getDirectSignal(BlockPos pos, Direction direction);
}
