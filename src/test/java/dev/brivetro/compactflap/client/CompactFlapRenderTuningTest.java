/*
 * Tests CompactFlapRenderTuning, a table of render entries keyed by direction and a flag, which
 * can be dumped to text, saved to a file and loaded back. BEFORE is the table as it stood when
 * this class loaded. restoreTable loads it back after every test, so edits never carry over into
 * the next test.
 */
package dev.brivetro.compactflap.client;

import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.contraptions.bearing.MechanicalBearingBlockEntity;

import dev.brivetro.compactflap.example.CompactFlapExample;
import dev.brivetro.compactflap.index.CompactFlapBlocks;
import dev.brivetro.compactflap.neoforge.CompactFlapNeoForgeClient;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.loading.FMLPaths;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CompactFlapRenderTuningTest {

    private static final String BEFORE = CompactFlapRenderTuning.dump();

    @TempDir
    Path dir;

    @AfterEach
    void restoreTable() throws Exception {
        Path before = dir.resolve("before.txt");
        Files.writeString(before, BEFORE);
        CompactFlapRenderTuning.load(before);
    }

    @Test
    void tuningFileReadAtClientStartChangesRenderingAndSides() throws Exception {
        CompactFlapExample.load();
        Path file = FMLPaths.CONFIGDIR.get().resolve("compactflap_render_tuning.txt");
        // An existing tuning file in the config dir is kept as bytes and written back, otherwise
        // the test file is deleted, so the file exists only while CompactFlapNeoForgeClient is
        // constructed and what follows shows that construction read it.
        byte[] handWritten = Files.exists(file) ? Files.readAllBytes(file) : null;
        Files.createDirectories(file.getParent());
        Files.writeString(file, "north false 0 0 0 -1 2 true\n");
        try {
            new CompactFlapNeoForgeClient(BusBuilder.builder().build());
        } finally {
            if (handWritten != null)
                Files.write(file, handWritten);
            else
                Files.delete(file);
        }

        Level level = new Level(false);
        BlockPos pos = new BlockPos(0, 64, 0);
        KineticBlockEntity be = (KineticBlockEntity) CompactFlapExample.place(level, CompactFlapBlocks.COMPACT_FLAP_BEARING, pos, Direction.SOUTH, Direction.SOUTH);
        be.setSpeed(32);
        level.getBlockState(pos).useItemOn(ItemStack.EMPTY, level, new Player(true, false), InteractionHand.MAIN_HAND, new BlockHitResult(pos));
        CompactFlapExample.power(level, pos.relative(Direction.EAST), 15);
        CompactFlapExample.tickUntilSettled(level, () -> ((MechanicalBearingBlockEntity) be).getInterpolatedAngle(0));
        // With default tuning, power on the east side alone settles a north-facing bearing at -90
        // (see CompactFlapBearingTest), so +90 here shows the loaded line changed how the sides
        // are read.
        assertEquals(90, ((MechanicalBearingBlockEntity) be).getInterpolatedAngle(0));

        List<String> drawn = CompactFlapExample.render(be);
        assertTrue(drawn.get(1).startsWith("compactflap:block/compact_flap_bearing/barrel_shaft [south -90.0,"), drawn.get(1));
        assertTrue(drawn.get(2).startsWith("compactflap:block/compact_flap_bearing/barrel_bottom [south -90.0,"), drawn.get(2));
    }

    @Test
    void dumpLoadAndSaveRoundTrip() throws Exception {
        // get returns the live entry, so the change to axis 0 shows up in dump, and the saved file
        // must match that text exactly.
        CompactFlapRenderTuning.get(Direction.WEST, true).add(0, 12.5f);
        String changed = CompactFlapRenderTuning.dump();
        // The sub folder does not exist yet, so save has to create it; the bare relative path
        // below has no parent folder and must be written too.
        Path file = dir.resolve("sub/tuning.txt");
        CompactFlapRenderTuning.save(file);
        assertEquals(changed, Files.readString(file));
        Path bare = Path.of("compactflap_tuning_test.txt");
        try {
            CompactFlapRenderTuning.save(bare);
            assertEquals(changed, Files.readString(bare));
        } finally {
            Files.deleteIfExists(bare);
        }

        // Restoring mid-test puts BEFORE back, so dump matches changed again only if load really
        // reads the saved file.
        restoreTable();
        assertNotEquals(changed, CompactFlapRenderTuning.dump());
        CompactFlapRenderTuning.load(file);
        assertEquals(changed, CompactFlapRenderTuning.dump());
    }

    @Test
    void loadSkipsMalformedLinesAndStopsAtABadNumber() throws Exception {
        Path file = dir.resolve("tuning.txt");
        // "up false 5 6" has too few fields and "sideways" is no direction, so both are skipped;
        // the x in the down line stops loading, so the east line after it never applies and only
        // up true differs from BEFORE.
        Files.writeString(file, String.join("\n", "up true 1 2 3 -5 4", "up false 5 6", "sideways false 1 2 3 1 1",
                "down false x 0 0 1 0", "east true 7 7 7 1 1"));
        CompactFlapRenderTuning.load(file);

        CompactFlapRenderTuning.Entry up = CompactFlapRenderTuning.get(Direction.UP, true);
        assertEquals(List.of(1f, 2f, 3f), List.of(up.x, up.y, up.z));
        assertEquals(List.of(-1, 1), List.of(up.rotationDirection, up.barrelVariant));
        assertFalse(up.invertMainModel);
        String rest = BEFORE.lines().filter(line -> !line.startsWith("up true")).toList().toString();
        assertEquals(rest, CompactFlapRenderTuning.dump().lines().filter(line -> !line.startsWith("up true")).toList().toString());
    }

    @Test
    void entryAddChangesOneSettingPerAxis() {
        // Axes 0 to 2 take x, y and z to 1, 2 and 3, while on axes 3 to 5 an amount of 100 only
        // gives rotationDirection -1, barrelVariant 1 and invertMainModel true, and two add(4, 0)
        // calls still bring barrelVariant to 0.
        CompactFlapRenderTuning.Entry entry = new CompactFlapRenderTuning.Entry();
        entry.add(0, 1);
        entry.add(1, 2);
        entry.add(2, 3);
        entry.add(3, 100);
        entry.add(4, 100);
        entry.add(5, 100);
        assertEquals(List.of(1f, 2f, 3f), List.of(entry.x, entry.y, entry.z));
        assertEquals(List.of(-1, 1), List.of(entry.rotationDirection, entry.barrelVariant));
        assertTrue(entry.invertMainModel);
        entry.add(4, 0);
        entry.add(4, 0);
        assertEquals(0, entry.barrelVariant);
        // Axes 6 and -1 are out of range and change nothing, without throwing.
        entry.add(6, 1);
        entry.add(-1, 1);
        assertEquals(List.of(1f, 2f, 3f), List.of(entry.x, entry.y, entry.z));
        assertEquals(List.of(-1, 0), List.of(entry.rotationDirection, entry.barrelVariant));
        assertTrue(entry.invertMainModel);
    }
}
