/*
 * Client-only entry point. Its constructor sets up partial models, loads render tuning from a file
 * in the config directory, and subscribes to client setup. During client setup it attaches
 * renderers to four block entity types. Both bearing types share one renderer class and both
 * swivel types share the other.
 */
package dev.brivetro.compactflap.neoforge;

import dev.brivetro.compactflap.CompactFlap;
import dev.brivetro.compactflap.client.CompactFlapRenderTuning;
import dev.brivetro.compactflap.content.blocks.compact_flap_bearing.CompactFlapBearingRenderer;
import dev.brivetro.compactflap.content.blocks.compact_swivel_flap.CompactSwivelFlapRenderer;
import dev.brivetro.compactflap.index.CompactFlapBlockEntityTypes;
import dev.brivetro.compactflap.index.CompactFlapPartialModels;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.FMLPaths;

/**
 * With Dist.CLIENT this class is loaded only on the physical client, so a dedicated server never
 * runs this constructor.
 */
@Mod(value = "compactflap", dist = Dist.CLIENT)
public class CompactFlapNeoForgeClient {

    public CompactFlapNeoForgeClient(IEventBus modBus) {
        CompactFlapPartialModels.init();
        // The tuning table keeps its defaults when the file is absent.
        CompactFlapRenderTuning.load(FMLPaths.CONFIGDIR.get().resolve(CompactFlap.MOD_ID + "_render_tuning.txt"));
        // The block entity types are read later, in client setup, because calling get on a
        // deferred entry before registration has finished fails.
        modBus.addListener(CompactFlapNeoForgeClient::clientSetup);
    }

    private static void clientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs the renderer registrations on the main thread after the parallel setup
        // phase, not on the thread that delivered the event.
        event.enqueueWork(() -> {
            BlockEntityRenderers.register(
                    CompactFlapBlockEntityTypes.COMPACT_FLAP_BEARING.get(),
                    CompactFlapBearingRenderer::new
            );
            BlockEntityRenderers.register(
                    CompactFlapBlockEntityTypes.ANALOG_COMPACT_FLAP_BEARING.get(),
                    CompactFlapBearingRenderer::new
            );
            BlockEntityRenderers.register(
                    CompactFlapBlockEntityTypes.COMPACT_SWIVEL_FLAP.get(),
                    CompactSwivelFlapRenderer::new
            );
            BlockEntityRenderers.register(
                    CompactFlapBlockEntityTypes.ANALOG_SWIVEL_BEARING.get(),
                    CompactSwivelFlapRenderer::new
            );
        });
    }
}
