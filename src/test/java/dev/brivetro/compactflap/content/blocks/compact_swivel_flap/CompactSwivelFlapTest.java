/*
 * Checks the compact swivel flap and the analog swivel bearing in a level built by the tests. It
 * covers the state chosen on placement, assembly once a turning shaft meets a signal, how the
 * target angle steps and settles for left and right signals, wrenching, saving and loading, and
 * what the renderer draws. Each test gets its own Level, since JUnit makes a new instance for
 * every test method, while load runs once for the whole class.
 */
package dev.brivetro.compactflap.content.blocks.compact_swivel_flap;

import static dev.brivetro.compactflap.content.blocks.compact_swivel_flap.CompactSwivelFlapBlock.*;
import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.content.kinetics.base.RotatedPillarKineticBlock;
import com.simibubi.create.foundation.blockEntity.behaviour.scrollValue.ScrollOptionBehaviour;
import com.tterrag.registrate.util.entry.BlockEntry;

import dev.brivetro.compactflap.example.CompactFlapExample;
import dev.brivetro.compactflap.index.CompactFlapBlocks;
import dev.simulated_team.simulated.content.blocks.swivel_bearing.SwivelBearingBlockEntity;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Direction.Axis;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CompactSwivelFlapTest {

    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private final Level level = new Level(false);

    @BeforeAll
    static void load() {
        // Runs once, before the first test instance is made; entries in CompactFlapBlocks throw on
        // get() while they are unbound.
        CompactFlapExample.load();
    }

    private CompactSwivelFlapBlockEntity place(BlockEntry<?> block, BlockPos pos, Direction horizontal) {
        // The cast fails with a ClassCastException if the placed block's entity is of another
        // type; both blocks used here are expected to give a CompactSwivelFlapBlockEntity.
        return (CompactSwivelFlapBlockEntity) CompactFlapExample.place(level, block, pos, horizontal, Direction.SOUTH);
    }

    private CompactSwivelFlapBlockEntity turning(BlockEntry<?> block) {
        CompactSwivelFlapBlockEntity be = place(block, POS, Direction.SOUTH);
        // 32 rpm converts to 32 * 3 / 10 = 9.6 degrees per tick, which is the step the target
        // angle is checked against below.
        be.setSpeed(32);
        return be;
    }

    private void settle(CompactSwivelFlapBlockEntity be) {
        CompactFlapExample.tickUntilSettled(level, be::getTargetAngleDegrees);
    }

    private BlockState state() {
        return level.getBlockState(POS);
    }

    @Test
    void placementTakesFacingCrossAxisAndPower() {
        // The east signal is set before placing, so the state chosen at placement already reads
        // it; with FACING north, east counts as the right side.
        CompactFlapExample.power(level, POS.relative(Direction.EAST), 15);
        place(CompactFlapBlocks.COMPACT_SWIVEL_FLAP, POS, Direction.SOUTH);
        assertEquals(Direction.NORTH, state().getValue(FACING));
        assertFalse(state().getValue(AXIS_ALONG_FIRST_COORDINATE));
        assertTrue(state().getValue(REDSTONE_POWERED) && state().getValue(RIGHT_POWERED) && !state().getValue(LEFT_POWERED));

        BlockPos second = new BlockPos(10, 64, 0);
        // Placing along EAST instead sets the axis flag, the opposite of the first placement.
        place(CompactFlapBlocks.COMPACT_SWIVEL_FLAP, second, Direction.EAST);
        assertTrue(level.getBlockState(second).getValue(AXIS_ALONG_FIRST_COORDINATE));

        Block shaft = new RotatedPillarKineticBlock(BlockBehaviour.Properties.of());
        BlockPos third = new BlockPos(20, 64, 0);
        // A shaft east of third, lying along X, points at it, so getPreferredAxis returns X and
        // the flap's axis follows the shaft even though it is placed with SOUTH, which gave false
        // in the first placement.
        level.setBlock(third.relative(Direction.EAST), shaft.defaultBlockState().setValue(RotatedPillarKineticBlock.AXIS, Axis.X), 0);
        place(CompactFlapBlocks.COMPACT_SWIVEL_FLAP, third, Direction.SOUTH);
        assertTrue(level.getBlockState(third).getValue(AXIS_ALONG_FIRST_COORDINATE));
    }

    @Test
    void turningShaftAndUnequalSignalsAssembleAndStepTheTarget() throws Exception {
        CompactSwivelFlapBlockEntity be = turning(CompactFlapBlocks.COMPACT_SWIVEL_FLAP);
        // The option sits in a private field of SwivelBearingBlockEntity, so it is read and
        // written by reflection; 2 is set first to show that a tick with no signal puts it back to
        // 0.
        Field lock = SwivelBearingBlockEntity.class.getDeclaredField("lockedDefaultOption");
        lock.setAccessible(true);
        ((ScrollOptionBehaviour) lock.get(be)).value = 2;
        level.tick();
        assertFalse(be.isAssembled());
        assertEquals(0, ((ScrollOptionBehaviour) lock.get(be)).value);

        // West alone is the left signal; one tick assembles the bearing and moves the target by
        // one 9.6-degree step.
        CompactFlapExample.power(level, POS.relative(Direction.WEST), 15);
        level.tick();
        assertTrue(be.isAssembled() && state().getValue(POWERED));
        assertEquals(9.6, be.getTargetAngleDegrees(), 1e-4);
        // A neighbour update steps toward the target that the new signals ask for
        CompactFlapExample.power(level, POS.relative(Direction.EAST), 15);
        // Equal signals ask for 0, and one 9.6 step back from 9.6 lands on it exactly, with no
        // tick in between.
        assertEquals(0, be.getTargetAngleDegrees(), 1e-4);
        level.setBlock(POS.relative(Direction.EAST), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        // Left only settles at 90 degrees; below, equal signals settle at 0 and right only settles
        // at -90.
        settle(be);
        assertEquals(90, be.getTargetAngleDegrees());

        CompactFlapExample.power(level, POS.relative(Direction.EAST), 15);
        settle(be);
        assertEquals(0, be.getTargetAngleDegrees());

        level.setBlock(POS.relative(Direction.WEST), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        settle(be);
        assertEquals(-90, be.getTargetAngleDegrees());
        // The option is expected to stay at 0 through all of the signal changes.
        assertEquals(0, ((ScrollOptionBehaviour) lock.get(be)).value);
    }

    @Test
    void analogSwivelScalesTheTargetWithTheStrongerSignal() {
        // Analog block, turning at the same 32 rpm.
        CompactSwivelFlapBlockEntity be = turning(CompactFlapBlocks.ANALOG_SWIVEL_BEARING);
        CompactFlapExample.power(level, POS.relative(Direction.WEST), 5);
        settle(be);
        // A signal of 5 out of 15 gives 5 / 15 * 90 = 30 degrees; since 3 steps reach only 28.8,
        // the test expects settling to stop on the target rather than overshoot to 38.4.
        assertEquals(30, be.getTargetAngleDegrees(), 1e-4);
    }

    @Test
    void wrenchDisassemblesThenTurnsAndRereadsTheSides() {
        CompactSwivelFlapBlockEntity be = turning(CompactFlapBlocks.COMPACT_SWIVEL_FLAP);
        CompactFlapExample.power(level, POS.relative(Direction.WEST), 15);
        CompactFlapExample.power(level, POS.relative(Direction.UP), 15);
        level.tick();
        CompactSwivelFlapBlock block = (CompactSwivelFlapBlock) state().getBlock();
        assertTrue(be.isAssembled());

        // Wrenching the north face disassembles the flap and keeps FACING, but flips the axis; the
        // sides are then read again, so only LEFT_POWERED is set.
        block.onWrenched(state(), new UseOnContext(level, POS, Direction.NORTH));
        assertFalse(be.isAssembled());
        assertEquals(Direction.NORTH, state().getValue(FACING));
        assertTrue(state().getValue(AXIS_ALONG_FIRST_COORDINATE) && state().getValue(LEFT_POWERED) && !state().getValue(RIGHT_POWERED));

        // Wrenching the top face turns FACING from north to east and puts the axis flag back,
        // leaving only RIGHT_POWERED.
        block.onWrenched(state(), new UseOnContext(level, POS, Direction.UP));
        assertEquals(Direction.EAST, state().getValue(FACING));
        assertFalse(state().getValue(AXIS_ALONG_FIRST_COORDINATE) || state().getValue(LEFT_POWERED));
        assertTrue(state().getValue(RIGHT_POWERED));
    }

    @Test
    void savingAndLoadingKeepsBothSignals() {
        CompactFlapExample.power(level, POS.relative(Direction.WEST), 15);
        CompactFlapExample.power(level, POS.relative(Direction.EAST), 5);
        CompactSwivelFlapBlockEntity be = place(CompactFlapBlocks.COMPACT_SWIVEL_FLAP, POS, Direction.SOUTH);
        level.tick();
        // A fresh block entity made from the same type and state loads the tag saved from be.
        CompactSwivelFlapBlockEntity loaded = (CompactSwivelFlapBlockEntity) be.getType().create(POS, state());
        loaded.loadWithComponents(be.saveWithoutMetadata(null), null);
        // West 15 is kept as the left signal and east 5 as the right, both surviving the round
        // trip.
        assertEquals(List.of(15, 5), List.of(loaded.leftSignal, loaded.rightSignal));
    }

    @Test
    void rendererDrawsTheBarrelOnlyWhileNotAssembled() {
        // Not yet assembled, since no signal is set.
        CompactSwivelFlapBlockEntity be = turning(CompactFlapBlocks.ANALOG_SWIVEL_BEARING);
        List<String> drawn = CompactFlapExample.render(be);
        // Two barrel_shaft parts and then the barrel, each line starting with the model path
        // followed by " [".
        assertEquals(3, drawn.size());
        assertTrue(drawn.get(0).startsWith("compactflap:block/analog_swivel_bearing/barrel_shaft ["));
        assertTrue(drawn.get(1).startsWith("compactflap:block/analog_swivel_bearing/barrel_shaft ["));
        assertTrue(drawn.get(2).startsWith("compactflap:block/analog_swivel_bearing/barrel ["));

        CompactFlapExample.power(level, POS.relative(Direction.WEST), 15);
        level.tick();
        // Once assembled, one part fewer is drawn.
        assertEquals(2, CompactFlapExample.render(be).size());
    }
}
