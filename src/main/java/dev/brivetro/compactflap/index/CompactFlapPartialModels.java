/*
 * Creates partial models for the barrel, top, bottom and shaft parts of the four blocks. Each
 * model is resolved from a path block/<folder>/<part> through CompactFlap.path. The center,
 * centerTop, centerBottom and shaft lookups map a block's folder name to its part, so a renderer
 * can pass a folder string instead of picking a constant. The models are created during class
 * initialization, which init triggers.
 */
package dev.brivetro.compactflap.index;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;
import dev.brivetro.compactflap.CompactFlap;

public class CompactFlapPartialModels {

    public static final PartialModel
    COMPACT_FLAP_CENTER = block("compact_flap_bearing/barrel"),
            COMPACT_FLAP_CENTER_TOP = block("compact_flap_bearing/barrel_top"),
            COMPACT_FLAP_CENTER_BOTTOM = block("compact_flap_bearing/barrel_bottom"),
            COMPACT_FLAP_BARREL_SHAFT = block("compact_flap_bearing/barrel_shaft"),
            ANALOG_COMPACT_FLAP_CENTER = block("analog_compact_flap_bearing/barrel"),
            ANALOG_COMPACT_FLAP_CENTER_TOP = block("analog_compact_flap_bearing/barrel_top"),
            ANALOG_COMPACT_FLAP_CENTER_BOTTOM = block("analog_compact_flap_bearing/barrel_bottom"),
            ANALOG_COMPACT_FLAP_BARREL_SHAFT = block("analog_compact_flap_bearing/barrel_shaft"),
            COMPACT_SWIVEL_FLAP_CENTER = block("compact_swivel_flap/barrel"),
            COMPACT_SWIVEL_FLAP_CENTER_TOP = block("compact_swivel_flap/barrel_top"),
            COMPACT_SWIVEL_FLAP_CENTER_BOTTOM = block("compact_swivel_flap/barrel_bottom"),
            COMPACT_SWIVEL_FLAP_BARREL_SHAFT = block("compact_swivel_flap/barrel_shaft"),
            ANALOG_SWIVEL_BEARING_CENTER = block("analog_swivel_bearing/barrel"),
            ANALOG_SWIVEL_BEARING_CENTER_TOP = block("analog_swivel_bearing/barrel_top"),
            ANALOG_SWIVEL_BEARING_CENTER_BOTTOM = block("analog_swivel_bearing/barrel_bottom"),
            ANALOG_SWIVEL_BEARING_BARREL_SHAFT = block("analog_swivel_bearing/barrel_shaft");

    /**
     * Matches the folder name exactly. Any other string, including compact_flap_bearing itself or
     * a near-miss such as analog_swivel, falls back to the compact flap bearing barrel. A null
     * folder throws NullPointerException, because a string switch has no null case. For example,
     * center("compact_swivel_flap") returns the model at block/compact_swivel_flap/barrel.
     */
    public static PartialModel center(String folder) {
        return switch (folder) {
            case "analog_compact_flap_bearing" -> ANALOG_COMPACT_FLAP_CENTER;
            case "compact_swivel_flap" -> COMPACT_SWIVEL_FLAP_CENTER;
            case "analog_swivel_bearing" -> ANALOG_SWIVEL_BEARING_CENTER;
            default -> COMPACT_FLAP_CENTER;
        };
    }

    /**
     * Same matching and fallback as center, but returns the barrel_top part.
     */
    public static PartialModel centerTop(String folder) {
        return switch (folder) {
            case "analog_compact_flap_bearing" -> ANALOG_COMPACT_FLAP_CENTER_TOP;
            case "compact_swivel_flap" -> COMPACT_SWIVEL_FLAP_CENTER_TOP;
            case "analog_swivel_bearing" -> ANALOG_SWIVEL_BEARING_CENTER_TOP;
            default -> COMPACT_FLAP_CENTER_TOP;
        };
    }

    /**
     * Same matching and fallback as center, but returns the barrel_bottom part.
     */
    public static PartialModel centerBottom(String folder) {
        return switch (folder) {
            case "analog_compact_flap_bearing" -> ANALOG_COMPACT_FLAP_CENTER_BOTTOM;
            case "compact_swivel_flap" -> COMPACT_SWIVEL_FLAP_CENTER_BOTTOM;
            case "analog_swivel_bearing" -> ANALOG_SWIVEL_BEARING_CENTER_BOTTOM;
            default -> COMPACT_FLAP_CENTER_BOTTOM;
        };
    }

    /**
     * Same matching and fallback as center, but returns the barrel_shaft part.
     */
    public static PartialModel shaft(String folder) {
        return switch (folder) {
            case "analog_compact_flap_bearing" -> ANALOG_COMPACT_FLAP_BARREL_SHAFT;
            case "compact_swivel_flap" -> COMPACT_SWIVEL_FLAP_BARREL_SHAFT;
            case "analog_swivel_bearing" -> ANALOG_SWIVEL_BEARING_BARREL_SHAFT;
            default -> COMPACT_FLAP_BARREL_SHAFT;
        };
    }

    /**
     * Adds the block/ prefix, so compact_flap_bearing/barrel_shaft becomes
     * block/compact_flap_bearing/barrel_shaft before CompactFlap.path turns it into a location.
     */
    private static PartialModel block(String path) {
        return PartialModel.of(CompactFlap.path("block/" + path));
    }

    /**
     * Empty; a call only forces the class to initialize so every model above is created.
     */
    public static void init() {}

}
