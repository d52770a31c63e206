/*
 * Holds one mutable render-tuning Entry for each facing and axis-flag pair, fills them with
 * defaults when the class loads, and lets load overwrite them from a whitespace-separated text
 * file. dump writes exactly the line format that load parses, and save stores that text, so a
 * saved file reloads to the same values. The table is shared static state: the block's left/right
 * side logic also reads invertMainModel from it, so loading a file changes which neighbour counts
 * as the left input.
 */
package dev.brivetro.compactflap.client;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import net.minecraft.core.Direction;

public class CompactFlapRenderTuning {

    /**
     * Twelve slots, two per Direction, addressed as ordinal * 2 plus 1 when the axis flag is set.
     */
    public static final Entry[] ENTRIES = new Entry[Direction.values().length * 2];

    static {
        for (int i = 0; i < ENTRIES.length; i++) {
            ENTRIES[i] = new Entry();
        }

        // Defaults must run after the loop, because set writes through get and would otherwise
        // reach a null slot.
        setDefaults();
    }

    public static Entry get(Direction facing, boolean axisAlongFirst) {
        // Example: NORTH has ordinal 2, so its false entry is index 4 and its true entry is index
        // 5.
        return ENTRIES[facing.ordinal() * 2 + (axisAlongFirst ? 1 : 0)];
    }

    private static void setDefaults() {
        set(Direction.DOWN, false, 90f, 90f, 90f, 1, 0, false);
        set(Direction.DOWN, true, 180f, 0f, 0f, 1, 0, false);
        set(Direction.UP, false, 0f, 0f, 0f, 1, 0, false);
        set(Direction.UP, true, 0f, 0f, 0f, 1, 0, false);
        set(Direction.NORTH, false, 1170f, 450f, 180f, 1, 0, false);
        set(Direction.NORTH, true, 270f, 270f, 90f, 1, 1, false);
        set(Direction.SOUTH, false, 360f, 450f, 90f, 1, 0, false);
        set(Direction.SOUTH, true, 270f, 0f, 0f, 1, 0, false);
        set(Direction.WEST, false, 1170f, 720f, 630f, 1, 1, false);
        set(Direction.WEST, true, 360f, 720f, 450f, 1, 2, false);
        set(Direction.EAST, false, 90f, 270f, 180f, 1, 0, false);
        set(Direction.EAST, true, 90f, 270f, 0f, 1, 0, false);
    }

    private static void set(Direction facing, boolean axisAlongFirst, float x, float y, float z, int rotationDirection, int barrelVariant, boolean invertMainModel) {
        Entry entry = get(facing, axisAlongFirst);
        entry.x = x;
        entry.y = y;
        entry.z = z;
        // Zero or any positive value becomes 1 and negatives become -1; floorMod keeps the variant
        // in 0..2 even for negative input, so -1 becomes 2 and 4 becomes 1.
        entry.rotationDirection = rotationDirection < 0 ? -1 : 1;
        entry.barrelVariant = Math.floorMod(barrelVariant, 3);
        entry.invertMainModel = invertMainModel;
    }

    public static void load(Path path) {
        if (!Files.exists(path))
            return;

        // A missing file keeps the current values; a bad number aborts the rest of the file,
        // leaving earlier lines applied and any fields of the current entry already written before
        // the bad token.
        try {
            for (String line : Files.readAllLines(path)) {
                // A blank line splits into one empty token and is skipped by the length check,
                // like any line without 7 or 8 tokens.
                String[] parts = line.trim().split("\\s+");
                if (parts.length != 7 && parts.length != 8)
                    continue;

                // byName gives null for an unknown name, so such a line is ignored.
                Direction facing = Direction.byName(parts[0].toLowerCase(Locale.ROOT));
                if (facing == null)
                    continue;

                // Only "true" in any letter case selects the true entry; any other word selects
                // false.
                boolean axis = Boolean.parseBoolean(parts[1]);
                Entry entry = get(facing, axis);
                entry.x = Float.parseFloat(parts[2]);
                entry.y = Float.parseFloat(parts[3]);
                entry.z = Float.parseFloat(parts[4]);
                entry.rotationDirection = Integer.parseInt(parts[5]) < 0 ? -1 : 1;
                entry.barrelVariant = Math.floorMod(Integer.parseInt(parts[6]), 3);
                // A 7-token line resets invertMainModel to false instead of keeping the earlier
                // value.
                entry.invertMainModel = parts.length >= 8 && Boolean.parseBoolean(parts[7]);
            }
        } catch (IOException | NumberFormatException ignored) {
        }
    }

    public static void save(Path path) {
        try {
            // toAbsolutePath gives a bare file name a parent directory, so getParent is not null
            // here.
            Files.createDirectories(path.toAbsolutePath().getParent());
            Files.writeString(path, dump());
        } catch (IOException ignored) {
        }
    }

    public static String dump() {
        StringBuilder builder = new StringBuilder();
        for (Direction direction : Direction.values()) {
            for (boolean axis : new boolean[] { false, true }) {
                Entry entry = get(direction, axis);
                // Lines come out in Direction ordinal order, false before true, twelve lines of
                // all eight tokens, which load reads back.
                builder.append(direction.getName()).append(' ')
                    .append(axis).append(' ')
                    .append(entry.x).append(' ')
                    .append(entry.y).append(' ')
                    .append(entry.z).append(' ')
                    .append(entry.rotationDirection).append(' ')
                    .append(entry.barrelVariant).append(' ')
                    .append(entry.invertMainModel).append('\n');
            }
        }
        return builder.toString();
    }

    public static class Entry {

        public float x;
        public float y;
        public float z;
        /**
         * Starts at 1 to match the plus-or-minus-one values that set and load produce.
         */
        public int rotationDirection = 1;
        public int barrelVariant;
        public boolean invertMainModel;

        /**
         * Axis 0 to 2 nudge a coordinate by amount; 3 to 5 ignore amount and flip the sign, step
         * the variant 0, 1, 2, 0, or toggle invertMainModel; any other axis does nothing.
         */
        public void add(int axis, float amount) {
            switch (axis) {
                case 0 -> x += amount;
                case 1 -> y += amount;
                case 2 -> z += amount;
                case 3 -> rotationDirection *= -1;
                case 4 -> barrelVariant = Math.floorMod(barrelVariant + 1, 3);
                case 5 -> invertMainModel = !invertMainModel;
            }
        }
    }
}
