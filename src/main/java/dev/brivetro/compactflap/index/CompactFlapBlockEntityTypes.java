/*
 * Registers the mod's four block entity types through the registrate from
 * CompactFlap.getRegistrate, each built by its block entity constructor and bound to the matching
 * block entry. The entries are created while the class initializes, so init must be called during
 * setup before any type is used. Reading the CompactFlapBlocks fields here makes that class
 * initialize first.
 */
package dev.brivetro.compactflap.index;

import com.tterrag.registrate.util.entry.BlockEntityEntry;

import dev.brivetro.compactflap.CompactFlap;
import dev.brivetro.compactflap.content.blocks.analog_compact_flap.AnalogCompactFlapBearingBlockEntity;
import dev.brivetro.compactflap.content.blocks.analog_swivel_bearing.AnalogSwivelBearingBlockEntity;
import dev.brivetro.compactflap.content.blocks.compact_flap_bearing.CompactFlapBearingBlockEntity;
import dev.brivetro.compactflap.content.blocks.compact_swivel_flap.CompactSwivelFlapBlockEntity;
import dev.simulated_team.simulated.registrate.SimulatedRegistrate;

public class CompactFlapBlockEntityTypes {

    private static final SimulatedRegistrate REGISTRATE = CompactFlap.getRegistrate();

    /**
     * The string id must stay stable, since saved block entities are looked up by this id when a
     * world loads.
     */
    public static final BlockEntityEntry<CompactFlapBearingBlockEntity> COMPACT_FLAP_BEARING = REGISTRATE
            .blockEntity("compact_flap_bearing", CompactFlapBearingBlockEntity::new)
            .validBlocks(CompactFlapBlocks.COMPACT_FLAP_BEARING)
            .register();

    /**
     * Same pattern as above; only the id, the block entity class and the valid block differ, here
     * and in the next two entries.
     */
    public static final BlockEntityEntry<AnalogCompactFlapBearingBlockEntity> ANALOG_COMPACT_FLAP_BEARING = REGISTRATE
            .blockEntity("analog_compact_flap_bearing", AnalogCompactFlapBearingBlockEntity::new)
            .validBlocks(CompactFlapBlocks.ANALOG_COMPACT_FLAP_BEARING)
            .register();

    public static final BlockEntityEntry<CompactSwivelFlapBlockEntity> COMPACT_SWIVEL_FLAP = REGISTRATE
            .blockEntity("compact_swivel_flap", CompactSwivelFlapBlockEntity::new)
            .validBlocks(CompactFlapBlocks.COMPACT_SWIVEL_FLAP)
            .register();

    public static final BlockEntityEntry<AnalogSwivelBearingBlockEntity> ANALOG_SWIVEL_BEARING = REGISTRATE
            .blockEntity("analog_swivel_bearing", AnalogSwivelBearingBlockEntity::new)
            .validBlocks(CompactFlapBlocks.ANALOG_SWIVEL_BEARING)
            .register();

    /**
     * Has no body; calling it makes the JVM initialize the class, which runs the four
     * registrations above.
     */
    public static void init() {}

}
