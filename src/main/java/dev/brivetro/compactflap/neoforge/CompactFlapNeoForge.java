package dev.brivetro.compactflap.neoforge;

import dev.brivetro.compactflap.CompactFlap;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

@Mod("compactflap")
public class CompactFlapNeoForge {

    /**
     * NeoForge constructs this class on both sides and passes in the mod event bus that registry
     * events fire on.
     */
    public CompactFlapNeoForge(IEventBus modBus, ModContainer modContainer) {
        CompactFlap.init();

        // Register all deferred registrations onto the NeoForge mod event bus
        CompactFlap.getRegistrate().registerEventListeners(modBus);
    }
}
