/*
 * Drives the compact flap bearings through a Level: placement state, empty-hand assembly, side
 * signals swinging the flap, analog scaling, wrench turns, saved signals and rendered parts. load
 * runs registration once before all tests, and since JUnit makes a new instance per test method,
 * each test gets a fresh level. The helpers place with the player looking south, click the block
 * at POS, build a bearing spun at 32 rpm, and tick until the angle stops changing.
 */
package dev.brivetro.compactflap.content.blocks.compact_flap_bearing;

import static dev.brivetro.compactflap.content.blocks.compact_flap_bearing.CompactFlapBearingBlock.*;
import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.content.kinetics.base.RotatedPillarKineticBlock;
import com.tterrag.registrate.util.entry.BlockEntry;

import dev.brivetro.compactflap.example.CompactFlapExample;
import dev.brivetro.compactflap.index.CompactFlapBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Direction.Axis;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CompactFlapBearingTest {

    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private final Level level = new Level(false);

    @BeforeAll
    static void load() {
        CompactFlapExample.load();
    }

    /**
     * A horizontal of SOUTH means the player faces south, which leaves the bearing facing north,
     * as the placement test checks.
     */
    private CompactFlapBearingBlockEntity place(Level level, BlockEntry<?> block, BlockPos pos, Direction horizontal) {
        return (CompactFlapBearingBlockEntity) CompactFlapExample.place(level, block, pos, horizontal, Direction.SOUTH);
    }

    private ItemInteractionResult click(Level level, ItemStack stack, Player player) {
        return level.getBlockState(POS).useItemOn(stack, level, player, InteractionHand.MAIN_HAND, new BlockHitResult(POS));
    }

    /**
     * Speed is set before the click so the flap can move once assembled; the click only schedules
     * assembly, which happens on a later tick.
     */
    private CompactFlapBearingBlockEntity assembled(BlockEntry<?> block) {
        CompactFlapBearingBlockEntity be = place(level, block, POS, Direction.SOUTH);
        be.setSpeed(32);
        click(level, ItemStack.EMPTY, new Player(true, false));
        return be;
    }

    private void settle(CompactFlapBearingBlockEntity be) {
        // Up to 200 ticks, stopping at the first tick that leaves the interpolated angle
        // unchanged.
        CompactFlapExample.tickUntilSettled(level, () -> be.getInterpolatedAngle(0));
    }

    @Test
    void placementTakesFacingCrossAxisAndPower() {
        // The wire is placed before the bearing, so placement itself must read the west side,
        // which is the left side of a north-facing bearing.
        CompactFlapExample.power(level, POS.relative(Direction.WEST), 15);
        place(level, CompactFlapBlocks.COMPACT_FLAP_BEARING, POS, Direction.SOUTH);
        BlockState state = level.getBlockState(POS);
        assertEquals(Direction.NORTH, state.getValue(FACING));
        assertFalse(state.getValue(AXIS_ALONG_FIRST_COORDINATE));
        assertTrue(state.getValue(POWERED) && state.getValue(LEFT_POWERED) && !state.getValue(RIGHT_POWERED));

        BlockPos second = new BlockPos(10, 64, 0);
        place(level, CompactFlapBlocks.COMPACT_FLAP_BEARING, second, Direction.EAST);
        assertTrue(level.getBlockState(second).getValue(AXIS_ALONG_FIRST_COORDINATE));
        assertFalse(level.getBlockState(second).getValue(POWERED));

        // An X-axis shaft east of the third spot makes AXIS_ALONG_FIRST_COORDINATE true even
        // though the player faces south, so placement follows a neighbouring shaft; flag 0 sets it
        // without telling neighbours.
        Block shaft = new RotatedPillarKineticBlock(BlockBehaviour.Properties.of());
        BlockPos third = new BlockPos(20, 64, 0);
        level.setBlock(third.relative(Direction.EAST), shaft.defaultBlockState().setValue(RotatedPillarKineticBlock.AXIS, Axis.X), 0);
        place(level, CompactFlapBlocks.COMPACT_FLAP_BEARING, third, Direction.SOUTH);
        assertTrue(level.getBlockState(third).getValue(AXIS_ALONG_FIRST_COORDINATE));
    }

    @Test
    void rightClickTogglesAssemblyOnlyWithAnEmptyHandOnTheServer() {
        CompactFlapBearingBlockEntity be = place(level, CompactFlapBlocks.COMPACT_FLAP_BEARING, POS, Direction.SOUTH);
        // Only Player(true, false) with an empty hand assembles; the two other player setups get
        // FAIL, and a held item passes to the default interaction, so a tick later the bearing is
        // still not running.
        assertEquals(ItemInteractionResult.FAIL, click(level, ItemStack.EMPTY, new Player(false, false)));
        assertEquals(ItemInteractionResult.FAIL, click(level, ItemStack.EMPTY, new Player(true, true)));
        assertEquals(ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION, click(level, new ItemStack(new Item()), new Player(true, false)));
        level.tick();
        assertFalse(be.isRunning());

        assertEquals(ItemInteractionResult.SUCCESS, click(level, ItemStack.EMPTY, new Player(true, false)));
        level.tick();
        assertTrue(be.isRunning());
        // A second click takes the bearing apart at once, with no tick between.
        click(level, ItemStack.EMPTY, new Player(true, false));
        assertFalse(be.isRunning());

        // On a client level the click still answers SUCCESS but schedules nothing.
        Level client = new Level(true);
        CompactFlapBearingBlockEntity clientBe = place(client, CompactFlapBlocks.COMPACT_FLAP_BEARING, POS, Direction.SOUTH);
        assertEquals(ItemInteractionResult.SUCCESS, click(client, ItemStack.EMPTY, new Player(true, false)));
        assertFalse(clientBe.assembleNextTick);
    }

    @Test
    void sideSignalsSwingTheFlapAtShaftSpeed() {
        CompactFlapBearingBlockEntity be = assembled(CompactFlapBlocks.COMPACT_FLAP_BEARING);
        CompactFlapExample.power(level, POS.relative(Direction.WEST), 15);
        // One tick moves 9.6 degrees, the full step at 32 rpm, since the 90-degree target is
        // further away; nine steps reach 86.4 and the tenth lands on 90 because the remaining 3.6
        // is less than a step.
        level.tick();
        assertEquals(9.6f, be.getInterpolatedAngle(0), 1e-4);
        settle(be);
        assertEquals(90, be.getInterpolatedAngle(0));

        // Equal signals on both sides give a target of 0.
        CompactFlapExample.power(level, POS.relative(Direction.EAST), 15);
        settle(be);
        assertEquals(0, be.getInterpolatedAngle(0));

        level.setBlock(POS.relative(Direction.WEST), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        settle(be);
        assertEquals(-90, be.getInterpolatedAngle(0));

        // With the shaft stopped the step is 0, so the flap holds at -90 although the signals now
        // call for +90.
        be.setSpeed(0);
        CompactFlapExample.power(level, POS.relative(Direction.WEST), 15);
        level.setBlock(POS.relative(Direction.EAST), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        level.tick();
        assertEquals(-90, be.getInterpolatedAngle(0));
    }

    @Test
    void analogBearingScalesTheAngleWithTheStrongerSignal() {
        CompactFlapBearingBlockEntity be = assembled(CompactFlapBlocks.ANALOG_COMPACT_FLAP_BEARING);
        // The analog bearing settles at 30 for signal 5 and at 60 for signal 10, in proportion to
        // the stronger signal.
        CompactFlapExample.power(level, POS.relative(Direction.WEST), 5);
        settle(be);
        assertEquals(30, be.getInterpolatedAngle(0), 1e-4);
        CompactFlapExample.power(level, POS.relative(Direction.WEST), 10);
        settle(be);
        assertEquals(60, be.getInterpolatedAngle(0), 1e-4);
    }

    @Test
    void wrenchFlipsTheCrossAxisOrTurnsTheFacingAndRereadsTheSides() {
        CompactFlapBearingBlockEntity be = place(level, CompactFlapBlocks.COMPACT_FLAP_BEARING, POS, Direction.SOUTH);
        // Up is neither side of a north-facing bearing with the default cross axis, so the wire
        // starts out unread.
        CompactFlapExample.power(level, POS.relative(Direction.UP), 15);
        CompactFlapBearingBlock block = (CompactFlapBearingBlock) level.getBlockState(POS).getBlock();
        assertFalse(level.getBlockState(POS).getValue(POWERED));

        // Wrenching the front face keeps the facing but flips the cross axis, making up the left
        // side; leftSignal is 15 with no tick, so the wrench rereads the sides itself.
        assertEquals(InteractionResult.SUCCESS, block.onWrenched(level.getBlockState(POS), new UseOnContext(level, POS, Direction.NORTH)));
        BlockState state = level.getBlockState(POS);
        assertEquals(Direction.NORTH, state.getValue(FACING));
        assertTrue(state.getValue(AXIS_ALONG_FIRST_COORDINATE) && state.getValue(LEFT_POWERED));
        assertEquals(15, be.leftSignal);

        // Wrenching the top face turns the facing to east with the cross axis false, where up
        // becomes the right side.
        block.onWrenched(state, new UseOnContext(level, POS, Direction.UP));
        state = level.getBlockState(POS);
        assertEquals(Direction.EAST, state.getValue(FACING));
        assertFalse(state.getValue(AXIS_ALONG_FIRST_COORDINATE) || state.getValue(LEFT_POWERED));
        assertTrue(state.getValue(RIGHT_POWERED));
        assertEquals(List.of(0, 15), List.of(be.leftSignal, be.rightSignal));
    }

    @Test
    void savingAndLoadingKeepsBothSignals() {
        CompactFlapExample.power(level, POS.relative(Direction.WEST), 15);
        CompactFlapExample.power(level, POS.relative(Direction.EAST), 5);
        // The bearing is placed after both wires and ticked once, since the tick reads the sides;
        // both signals then pass through the LeftSignal and RightSignal tags into a new entity of
        // the same type and state.
        CompactFlapBearingBlockEntity be = place(level, CompactFlapBlocks.COMPACT_FLAP_BEARING, POS, Direction.SOUTH);
        level.tick();
        CompactFlapBearingBlockEntity loaded = (CompactFlapBearingBlockEntity) be.getType().create(POS, be.getBlockState());
        loaded.loadWithComponents(be.saveWithoutMetadata(null), null);
        assertEquals(List.of(15, 5), List.of(loaded.leftSignal, loaded.rightSignal));
    }

    @Test
    void rendererDrawsTwoShaftsAndTheBarrelPickedByFacingAndTuning() {
        CompactFlapBearingBlockEntity be = place(level, CompactFlapBlocks.COMPACT_FLAP_BEARING, POS, Direction.EAST);
        List<String> drawn = CompactFlapExample.render(be);
        assertEquals(3, drawn.size());
        assertTrue(drawn.get(0).startsWith("compactflap:block/compact_flap_bearing/barrel_shaft ["));
        assertTrue(drawn.get(1).startsWith("compactflap:block/compact_flap_bearing/barrel_shaft ["));
        assertTrue(drawn.get(2).startsWith("compactflap:block/compact_flap_bearing/barrel_top ["));

        // The analog bearing, placed while looking down, draws from models under its own block's
        // folder.
        BlockPos up = new BlockPos(5, 64, 0);
        CompactFlapBearingBlockEntity analog = (CompactFlapBearingBlockEntity) CompactFlapExample.place(level,
                CompactFlapBlocks.ANALOG_COMPACT_FLAP_BEARING, up, Direction.SOUTH, Direction.DOWN);
        drawn = CompactFlapExample.render(analog);
        assertTrue(drawn.get(0).startsWith("compactflap:block/analog_compact_flap_bearing/barrel_shaft ["));
        assertTrue(drawn.get(2).startsWith("compactflap:block/analog_compact_flap_bearing/barrel_top ["));
    }
}
