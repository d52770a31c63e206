/*
 * Turns the swivel bearing into a compact flap that reads redstone from two opposite side faces
 * and keeps per-side powered flags in its block state. The left and right faces come from FACING,
 * AXIS_ALONG_FIRST_COORDINATE and the CompactFlapRenderTuning entry's invertMainModel flag, so
 * input sides follow the same orientation data the renderer uses. Placement, neighbour updates and
 * wrenching all recompute the flags through getPoweredState. Neighbour updates and wrenching then
 * tell the CompactSwivelFlapBlockEntity to refresh its signals, and wrenching disassembles the
 * bearing before rotating it.
 */
package dev.brivetro.compactflap.content.blocks.compact_swivel_flap;

import com.simibubi.create.content.equipment.wrench.IWrenchable;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.base.RotatedPillarKineticBlock;

import dev.brivetro.compactflap.client.CompactFlapRenderTuning;
import dev.brivetro.compactflap.content.blocks.compact_flap_bearing.CompactFlapBearingBlock;
import dev.brivetro.compactflap.index.CompactFlapBlockEntityTypes;
import dev.simulated_team.simulated.content.blocks.swivel_bearing.SwivelBearingBlock;
import dev.simulated_team.simulated.content.blocks.swivel_bearing.SwivelBearingBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Direction.Axis;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.SignalGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

import org.jetbrains.annotations.Nullable;

public class CompactSwivelFlapBlock extends SwivelBearingBlock {
    /**
     * Three of the four extra properties are the same instances CompactFlapBearingBlock declares;
     * only REDSTONE_POWERED is created here.
     */
    public static final BooleanProperty AXIS_ALONG_FIRST_COORDINATE = CompactFlapBearingBlock.AXIS_ALONG_FIRST_COORDINATE;
    public static final BooleanProperty REDSTONE_POWERED = BooleanProperty.create("redstone_powered");
    public static final BooleanProperty LEFT_POWERED = CompactFlapBearingBlock.LEFT_POWERED;
    public static final BooleanProperty RIGHT_POWERED = CompactFlapBearingBlock.RIGHT_POWERED;

    public CompactSwivelFlapBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState()
                .setValue(FACING, Direction.NORTH)
                .setValue(ASSEMBLED, false)
                .setValue(POWERED, false)
                .setValue(AXIS_ALONG_FIRST_COORDINATE, false)
                .setValue(REDSTONE_POWERED, false)
                .setValue(LEFT_POWERED, false)
                .setValue(RIGHT_POWERED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(AXIS_ALONG_FIRST_COORDINATE, REDSTONE_POWERED, LEFT_POWERED, RIGHT_POWERED);
    }

    @Override
    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The preferred axis is read before the parent builds the state. When it exists and
        // differs from the shaft axis, it sets AXIS_ALONG_FIRST_COORDINATE; otherwise the player's
        // horizontal look direction does, so looking east or west gives true.
        Axis preferredAxis = RotatedPillarKineticBlock.getPreferredAxis(context);
        BlockState state = super.getStateForPlacement(context);
        if (state == null) {
            return null;
        }

        Axis shaftAxis = state.getValue(FACING).getAxis();
        boolean axisAlongFirst = context.getHorizontalDirection().getAxis() == Axis.X;
        if (preferredAxis != null && preferredAxis != shaftAxis) {
            axisAlongFirst = preferredAxis == Axis.X;
        }

        state = state.setValue(AXIS_ALONG_FIRST_COORDINATE, axisAlongFirst);
        return getPoweredState(context.getLevel(), state, context.getClickedPos());
    }

    public void neighborChanged(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos,
                                boolean isMoving) {
        // Only the server recomputes power; clients receive the new flags through the block update
        // sent below.
        if (level.isClientSide) {
            return;
        }

        BlockState newState = getPoweredState(level, state, pos);
        // Nothing is written when all three flags are unchanged, so neighbour updates that do not
        // change the signal cause no block update.
        if (state.getValue(REDSTONE_POWERED).equals(newState.getValue(REDSTONE_POWERED))
                && state.getValue(LEFT_POWERED).equals(newState.getValue(LEFT_POWERED))
                && state.getValue(RIGHT_POWERED).equals(newState.getValue(RIGHT_POWERED))) {
            return;
        }

        // UPDATE_CLIENTS syncs the state without the neighbour-notify flag, and the block entity
        // is told only after the new state is in place.
        level.setBlock(pos, newState, Block.UPDATE_CLIENTS);
        BlockState updatedState = level.getBlockState(pos);
        BlockEntity be = level.getBlockEntity(pos);
        if (be instanceof CompactSwivelFlapBlockEntity swivel) {
            swivel.updateRedstoneSignals();
        } else if (updatedState.is(this)) {
            BlockEntity fallback = level.getBlockEntity(pos);
            if (fallback instanceof CompactSwivelFlapBlockEntity swivel) {
                swivel.updateRedstoneSignals();
            }
        }
    }

    /**
     * A side counts as powered at any signal above zero, and REDSTONE_POWERED is true when either
     * side is; for example left 0 and right 7 gives LEFT false, RIGHT true and REDSTONE true.
     */
    public BlockState getPoweredState(Level level, BlockState state, BlockPos pos) {
        Direction leftDirection = getLeftDirection(state);
        Direction rightDirection = getRightDirection(state);
        boolean leftPowered = getSideSignal(level, pos, leftDirection) > 0;
        boolean rightPowered = getSideSignal(level, pos, rightDirection) > 0;
        boolean redstonePowered = leftPowered || rightPowered;
        return state.setValue(REDSTONE_POWERED, redstonePowered)
                .setValue(LEFT_POWERED, leftPowered)
                .setValue(RIGHT_POWERED, rightPowered);
    }

    /**
     * Reads the block one step toward direction and returns the largest of four readings: the
     * level's weak and direct signals and that block state's own weak and direct signals, all
     * queried with the same direction.
     */
    public int getSideSignal(SignalGetter level, BlockPos pos, Direction direction) {
        BlockPos sourcePos = pos.relative(direction);
        BlockState sourceState = level.getBlockState(sourcePos);
        int signal = level.getSignal(sourcePos, direction);
        int directSignal = level.getDirectSignal(sourcePos, direction);
        int blockSignal = sourceState.getSignal(level, sourcePos, direction);
        int blockDirectSignal = sourceState.getDirectSignal(level, sourcePos, direction);
        return Math.max(Math.max(signal, directSignal), Math.max(blockSignal, blockDirectSignal));
    }

    public Direction getLeftDirection(BlockState state) {
        Direction facing = state.getValue(FACING);
        boolean axisAlongFirst = state.getValue(AXIS_ALONG_FIRST_COORDINATE);
        Direction result;
        // Vertical facings use fixed horizontals: SOUTH when axisAlongFirst is true, otherwise
        // WEST.
        if (facing.getAxis().isVertical()) {
            result = axisAlongFirst ? Direction.SOUTH : Direction.WEST;
        } else {
            Direction horizontalLeft = facing.getCounterClockWise();
            // For horizontal facings the inputs stay a horizontal pair when axisAlongFirst matches
            // whether the facing lies on X. Otherwise the counter-clockwise side is turned about
            // the facing's own axis to a vertical direction. For example, NORTH with
            // axisAlongFirst false gives WEST.
            boolean horizontalInputPair = axisAlongFirst == (facing.getAxis() == Axis.X);
            result = horizontalInputPair ? horizontalLeft : horizontalLeft.getClockWise(facing.getAxis());
        }

        // When the tuning entry inverts the main model, the left side flips as well.
        return CompactFlapRenderTuning.get(facing, axisAlongFirst).invertMainModel ? result.getOpposite() : result;
    }

    /**
     * Right is always the opposite of left, so the two inputs never name the same face.
     */
    public Direction getRightDirection(BlockState state) {
        return getLeftDirection(state).getOpposite();
    }

    /**
     * Clicking a face on the facing axis only toggles AXIS_ALONG_FIRST_COORDINATE. Otherwise the
     * facing turns clockwise about the clicked face's axis, and a turn about Y also toggles that
     * flag. The do-while repeats while the facing lies on the clicked axis.
     */
    public BlockState getRotatedBlockState(BlockState originalState, Direction targetedFace) {
        if (originalState.getValue(FACING).getAxis().equals(targetedFace.getAxis())) {
            return originalState.cycle(AXIS_ALONG_FIRST_COORDINATE);
        } else {
            BlockState newState = originalState;
            do {
                newState = newState.setValue(FACING, newState.getValue(FACING).getClockWise(targetedFace.getAxis()));
                if (targetedFace.getAxis() == Axis.Y) {
                    newState = newState.cycle(AXIS_ALONG_FIRST_COORDINATE);
                }
            } while (newState.getValue(FACING).getAxis().equals(targetedFace.getAxis()));
            return newState;
        }
    }

    @Override
    public BlockState updateAfterWrenched(BlockState newState, UseOnContext context) {
        // Power flags are recomputed for the rotated state before the parent's handling, because
        // rotation moves the left and right faces.
        return super.updateAfterWrenched(getPoweredState(context.getLevel(), newState, context.getClickedPos()), context);
    }

    public InteractionResult onWrenched(BlockState state, UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState rotated = getRotatedBlockState(state, context.getClickedFace());
        // The survival check uses the state before disassembly; if the rotated block could not
        // stay, nothing is disassembled or changed.
        if (!rotated.canSurvive(level, pos)) {
            return InteractionResult.PASS;
        }

        if (!level.isClientSide) {
            BlockEntity be = level.getBlockEntity(pos);
            if (be instanceof SwivelBearingBlockEntity swivel) {
                swivel.disassemble();
            }
        }

        // The rotation is recomputed from the current state at pos, because disassembly on the
        // server may have changed that state since the first computation.
        rotated = getRotatedBlockState(level.getBlockState(pos), context.getClickedFace());
        KineticBlockEntity.switchToBlockState(level, pos, updateAfterWrenched(rotated, context));
        // The sound plays only when the stored state ends up different from the one the wrench
        // started with.
        if (level.getBlockState(pos) != state) {
            IWrenchable.playRotateSound(level, pos);
        }

        // After the switch, the block entity at pos is looked up again and told to refresh its
        // signals.
        if (!level.isClientSide) {
            BlockEntity be = level.getBlockEntity(pos);
            if (be instanceof CompactSwivelFlapBlockEntity swivel) {
                swivel.updateRedstoneSignals();
            }
        }

        return InteractionResult.SUCCESS;
    }

    /**
     * An assembled flap takes a shaft only from the face opposite its facing; an unassembled one
     * connects on both faces along the facing axis.
     */
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) {
        Direction facing = state.getValue(FACING);
        return state.getValue(ASSEMBLED) ? face == facing.getOpposite() : face.getAxis() == facing.getAxis();
    }

    @Override
    public Class<SwivelBearingBlockEntity> getBlockEntityClass() {
        // The cast goes through Class<?> because under Java generics a Class of the subclass
        // cannot be assigned to Class<SwivelBearingBlockEntity> directly.
        return (Class<SwivelBearingBlockEntity>) (Class<?>) CompactSwivelFlapBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends SwivelBearingBlockEntity> getBlockEntityType() {
        return CompactFlapBlockEntityTypes.COMPACT_SWIVEL_FLAP.get();
    }
}
