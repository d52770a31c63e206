package dev.brivetro.compactflap.example;

import com.tterrag.registrate.util.entry.BlockEntityEntry;
import com.tterrag.registrate.util.entry.BlockEntry;

import dev.brivetro.compactflap.index.CompactFlapBlockEntityTypes;
import dev.brivetro.compactflap.index.CompactFlapBlocks;
import dev.brivetro.compactflap.neoforge.CompactFlapNeoForge;
import dev.brivetro.compactflap.neoforge.CompactFlapNeoForgeClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Starts the mod as NeoForge does on a client, then prints what it registered.
 */
public class CompactFlapExample {

    private static Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers;

    /**
     * NeoForge's part, once: builds the mod bus, constructs the mod's common and client classes,
     * posts the registry event and client setup, and runs the work client setup queued for the main
     * thread. Returns the block entity renderers the client made.
     */
    public static synchronized Map<BlockEntityType<?>, BlockEntityRenderer<?>> load() {
        if (renderers == null) {
            IEventBus modBus = BusBuilder.builder().build();
            new CompactFlapNeoForge(modBus, new ModContainer());
            new CompactFlapNeoForgeClient(modBus);
            modBus.post(new RegisterEvent());
            List<Runnable> mainThreadWork = new ArrayList<>();
            modBus.post(new FMLClientSetupEvent(mainThreadWork::add));
            mainThreadWork.forEach(Runnable::run);
            renderers = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context());
        }
        return renderers;
    }

    public static void main(String[] args) {
        Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = load();
        List<Map.Entry<BlockEntry<?>, BlockEntityEntry<?>>> registered = List.of(
                Map.entry(CompactFlapBlocks.COMPACT_FLAP_BEARING, CompactFlapBlockEntityTypes.COMPACT_FLAP_BEARING),
                Map.entry(CompactFlapBlocks.ANALOG_COMPACT_FLAP_BEARING, CompactFlapBlockEntityTypes.ANALOG_COMPACT_FLAP_BEARING),
                Map.entry(CompactFlapBlocks.COMPACT_SWIVEL_FLAP, CompactFlapBlockEntityTypes.COMPACT_SWIVEL_FLAP),
                Map.entry(CompactFlapBlocks.ANALOG_SWIVEL_BEARING, CompactFlapBlockEntityTypes.ANALOG_SWIVEL_BEARING));
        for (Map.Entry<BlockEntry<?>, BlockEntityEntry<?>> entry : registered) {
            BlockEntityType<?> type = entry.getValue().get();
            System.out.printf("block %s: %s, block entity type %s (valid for it: %s), renderer %s%n",
                    entry.getKey().getId(), entry.getKey().get().getClass().getSimpleName(), entry.getValue().getId(),
                    type.isValid(entry.getKey().get().defaultBlockState()), renderers.get(type).getClass().getSimpleName());
        }
    }
}
