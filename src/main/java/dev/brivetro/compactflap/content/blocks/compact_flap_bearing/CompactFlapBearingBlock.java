/*
 * Extends Create's bearing block with an axis flag that selects the flap's orientation and three
 * redstone flags for its left side, right side and either. Placement and wrenching set the facing
 * and the flag, then recompute the power flags, since the input sides depend on both. Neighbour
 * updates on the server refresh those flags and, only when one changes, tell the block entity
 * through onRedstoneChanged. An empty-handed right click toggles assembly. Which side counts as
 * left also depends on the shared render-tuning table's invertMainModel value.
 */
package dev.brivetro.compactflap.content.blocks.compact_flap_bearing;

import com.simibubi.create.content.contraptions.bearing.BearingBlock;
import com.simibubi.create.content.equipment.wrench.IWrenchable;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.base.RotatedPillarKineticBlock;
import com.simibubi.create.foundation.block.IBE;

import dev.brivetro.compactflap.client.CompactFlapRenderTuning;
import dev.brivetro.compactflap.index.CompactFlapBlockEntityTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.SignalGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class CompactFlapBearingBlock extends BearingBlock implements IBE<CompactFlapBearingBlockEntity> {

    /**
     * Chosen at placement and cycled by wrenching; it picks the render-tuning entry and decides
     * which pair of neighbours is read as left and right.
     */
    public static final BooleanProperty AXIS_ALONG_FIRST_COORDINATE = BooleanProperty.create("axis_along_first");
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");
    public static final BooleanProperty LEFT_POWERED = BooleanProperty.create("left_powered");
    public static final BooleanProperty RIGHT_POWERED = BooleanProperty.create("right_powered");

    public CompactFlapBearingBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // All flags start false; placement overwrites them with the axis choice and the real
        // neighbour power.
        registerDefaultState(defaultBlockState()
            .setValue(AXIS_ALONG_FIRST_COORDINATE, false)
            .setValue(POWERED, false)
            .setValue(LEFT_POWERED, false)
            .setValue(RIGHT_POWERED, false));
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // Players who may not build and sneaking players get FAIL, and a held item falls through
        // to the default interaction, so only an empty hand toggles assembly.
        if (!player.mayBuild())
            return ItemInteractionResult.FAIL;

        if (player.isShiftKeyDown())
            return ItemInteractionResult.FAIL;

        if (!stack.isEmpty())
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;

        // The client reports success without acting; the server alone disassembles or schedules
        // assembly.
        if (level.isClientSide())
            return ItemInteractionResult.SUCCESS;

        withBlockEntityDo(level, pos, be -> {
            if (be.isRunning())
                be.disassemble();
            else
                be.scheduleAssembly();
        });

        return ItemInteractionResult.SUCCESS;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(AXIS_ALONG_FIRST_COORDINATE, POWERED, LEFT_POWERED, RIGHT_POWERED);
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Read before super builds the state so it can override the look-based axis below.
        Direction.Axis preferredAxis = RotatedPillarKineticBlock.getPreferredAxis(context);
        BlockState state = super.getStateForPlacement(context);

        if (state == null)
            return null;

        Direction.Axis shaftAxis = state.getValue(FACING).getAxis();
        // The default comes from the look direction: looking east or west sets the flag true,
        // north or south leaves it false.
        boolean axisAlongFirst = context.getHorizontalDirection().getAxis() == Direction.Axis.X;
        // A preferred axis wins only when it differs from the shaft axis; example: facing UP with
        // a preferred Z axis sets the flag false.
        if (preferredAxis != null && preferredAxis != shaftAxis)
            axisAlongFirst = preferredAxis == Direction.Axis.X;

        state = state.setValue(AXIS_ALONG_FIRST_COORDINATE, axisAlongFirst);
        // Power is computed at placement so the flags match the neighbours before any neighbour
        // update arrives.
        return getPoweredState(context.getLevel(), state, context.getClickedPos());
    }

    @Override
    public void neighborChanged(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        if (level.isClientSide)
            return;

        BlockState newState = getPoweredState(level, state, pos);
        // Comparing all three flags avoids a block update and a block-entity notification when
        // nothing relevant changed.
        if (state.getValue(POWERED) == newState.getValue(POWERED) &&
            state.getValue(LEFT_POWERED) == newState.getValue(LEFT_POWERED) &&
            state.getValue(RIGHT_POWERED) == newState.getValue(RIGHT_POWERED))
            return;

        level.setBlock(pos, newState, Block.UPDATE_CLIENTS);
        // The state is written first so onRedstoneChanged sees the new flags.
        withBlockEntityDo(level, pos, CompactFlapBearingBlockEntity::onRedstoneChanged);
    }

    public BlockState getPoweredState(Level level, BlockState state, BlockPos pos) {
        Direction leftDirection = getLeftDirection(state);
        Direction rightDirection = getRightDirection(state);

        // Any strength above zero counts as powered; POWERED is true when either side is.
        boolean leftPowered = getSideSignal(level, pos, leftDirection) > 0;
        boolean rightPowered = getSideSignal(level, pos, rightDirection) > 0;
        boolean powered = leftPowered || rightPowered;

        return state.setValue(POWERED, powered)
            .setValue(LEFT_POWERED, leftPowered)
            .setValue(RIGHT_POWERED, rightPowered);
    }

    public int getSideSignal(SignalGetter level, BlockPos pos, Direction direction) {
        BlockPos sourcePos = pos.relative(direction);
        BlockState sourceState = level.getBlockState(sourcePos);

        int signal = level.getSignal(sourcePos, direction);
        int directSignal = level.getDirectSignal(sourcePos, direction);
        int blockSignal = sourceState.getSignal(level, sourcePos, direction);
        int blockDirectSignal = sourceState.getDirectSignal(level, sourcePos, direction);

        // Takes the strongest of the level's weak and direct readings at the neighbour and that
        // neighbour state's own weak and direct signals.
        return Math.max(Math.max(signal, directSignal), Math.max(blockSignal, blockDirectSignal));
    }

    // The side whose signal drives the flap one way; mirrored when the tuning inverts the main model
    public Direction getLeftDirection(BlockState state) {
        Direction facing = state.getValue(FACING);
        boolean axisAlongFirst = state.getValue(AXIS_ALONG_FIRST_COORDINATE);
        Direction result;

        // A vertical facing uses fixed horizontal inputs: SOUTH when the flag is set, WEST
        // otherwise.
        if (facing.getAxis().isVertical()) {
            result = axisAlongFirst ? Direction.SOUTH : Direction.WEST;
        } else {
            Direction horizontalLeft = facing.getCounterClockWise();
            // Example: facing NORTH with the flag false matches, so left is WEST; with the flag
            // true the inputs turn a quarter about the Z axis onto a vertical side. Facing EAST
            // with the flag true matches, giving NORTH.
            boolean horizontalInputPair = axisAlongFirst == (facing.getAxis() == Direction.Axis.X);
            result = horizontalInputPair ? horizontalLeft : horizontalLeft.getClockWise(facing.getAxis());
        }

        // The mirror applies after the geometric choice, so a tuning file can swap the two inputs
        // without changing the block state.
        return CompactFlapRenderTuning.get(facing, axisAlongFirst).invertMainModel ? result.getOpposite() : result;
    }

    public Direction getRightDirection(BlockState state) {
        // Always opposite the left side, so the two inputs lie on one axis.
        return getLeftDirection(state).getOpposite();
    }

    // Wrenching a face along the shaft flips the flap axis; otherwise the facing turns about the clicked axis
    public BlockState getRotatedBlockState(BlockState originalState, Direction targetedFace) {
        // A face on the shaft axis cannot turn the facing, so it flips the flap axis instead.
        if (originalState.getValue(FACING).getAxis().equals(targetedFace.getAxis())) {
            return originalState.cycle(AXIS_ALONG_FIRST_COORDINATE);
        }

        BlockState newState = originalState;
        do {
            newState = newState.setValue(FACING, newState.getValue(FACING)
                .getClockWise(targetedFace.getAxis()));
            // Turning about Y swaps whether a horizontal facing lies on X, so cycling the flag
            // keeps the same input pairing; example: NORTH with false becomes EAST with true, both
            // matching pairs.
            if (targetedFace.getAxis() == Direction.Axis.Y)
                newState = newState.cycle(AXIS_ALONG_FIRST_COORDINATE);
        } while (newState.getValue(FACING).getAxis()
            .equals(targetedFace.getAxis()));
        return newState;
    }

    @Override
    public BlockState updateAfterWrenched(BlockState newState, UseOnContext context) {
        // Power is recomputed because the new facing or flag can move the left and right inputs
        // onto different neighbours.
        return super.updateAfterWrenched(getPoweredState(context.getLevel(), newState, context.getClickedPos()), context);
    }

    @Override
    public InteractionResult onWrenched(BlockState state, UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState rotated = getRotatedBlockState(state, context.getClickedFace());

        // A rotation the block cannot survive is refused with PASS and nothing changes.
        if (!rotated.canSurvive(level, pos))
            return InteractionResult.PASS;

        KineticBlockEntity.switchToBlockState(level, pos, updateAfterWrenched(rotated, context));
        // The sound plays only when the applied state differs from the old one.
        if (level.getBlockState(pos) != state)
            IWrenchable.playRotateSound(level, pos);
        // The server notifies the block entity because the input sides may have moved even if the
        // power flags look the same.
        if (!level.isClientSide)
            withBlockEntityDo(level, pos, CompactFlapBearingBlockEntity::onRedstoneChanged);
        return InteractionResult.SUCCESS;
    }

    @Override
    public Class<CompactFlapBearingBlockEntity> getBlockEntityClass() {
        // Subclasses override this and the type getter below to supply their own entity.
        return CompactFlapBearingBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends CompactFlapBearingBlockEntity> getBlockEntityType() {
        return CompactFlapBlockEntityTypes.COMPACT_FLAP_BEARING.get();
    }
}
