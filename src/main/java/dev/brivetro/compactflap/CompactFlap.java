/*
 * Holds the mod's id, logger and the one registrate both indexes share; init loads the block index
 * and then the block entity index, and path builds locations in the mod's namespace.
 */
package dev.brivetro.compactflap;

import dev.brivetro.compactflap.index.CompactFlapBlockEntityTypes;
import dev.brivetro.compactflap.index.CompactFlapBlocks;
import dev.simulated_team.simulated.registrate.SimulatedRegistrate;

import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CompactFlap {

    public static final String MOD_ID = "compactflap";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static final SimulatedRegistrate REGISTRATE = new SimulatedRegistrate(MOD_ID);

    /**
     * Loads the block and block entity indexes, whose static fields register everything on the one
     * registrate.
     */
    public static void init() {
        CompactFlapBlocks.init();
        CompactFlapBlockEntityTypes.init();
    }

    public static SimulatedRegistrate getRegistrate() {
        return REGISTRATE;
    }

    /**
     * For example, path("unbound") gives compactflap:unbound, the id the load test uses for an
     * entry with no block behind it.
     */
    public static ResourceLocation path(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
