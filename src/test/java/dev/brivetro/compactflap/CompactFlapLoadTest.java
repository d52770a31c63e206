/*
 * Checks what CompactFlapExample.load leaves behind: four blocks with their items, and one block
 * entity type and one renderer for each. It also checks that only the two flap bearings get the
 * stabilized-bearing movement behaviour, and that a creative-tab mixin handler turns an unbound
 * entry into air but lets other exceptions through. Registration runs only on the first load call,
 * so every test here shares the same registered state.
 */
package dev.brivetro.compactflap;

import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.api.behaviour.movement.MovementBehaviour;
import com.simibubi.create.content.contraptions.bearing.StabilizedBearingMovementBehaviour;
import com.tterrag.registrate.util.entry.BlockEntityEntry;
import com.tterrag.registrate.util.entry.BlockEntry;
import com.tterrag.registrate.util.entry.ItemProviderEntry;

import dev.brivetro.compactflap.content.blocks.compact_flap_bearing.CompactFlapBearingRenderer;
import dev.brivetro.compactflap.content.blocks.compact_swivel_flap.CompactSwivelFlapRenderer;
import dev.brivetro.compactflap.example.CompactFlapExample;
import dev.brivetro.compactflap.index.CompactFlapBlockEntityTypes;
import dev.brivetro.compactflap.index.CompactFlapBlocks;
import dev.brivetro.compactflap.mixin.CreateCreativeTabSafeExclusionsMixin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.MapColor;

import org.junit.jupiter.api.Test;

class CompactFlapLoadTest {

    /**
     * BLOCKS and TYPES keep the same order, so index i of one belongs to index i of the other; 0
     * and 1 are the flap bearings and 2 and 3 the swivel blocks, which the renderer and movement
     * checks rely on.
     */
    private static final List<BlockEntry<?>> BLOCKS = List.of(CompactFlapBlocks.COMPACT_FLAP_BEARING,
            CompactFlapBlocks.ANALOG_COMPACT_FLAP_BEARING, CompactFlapBlocks.COMPACT_SWIVEL_FLAP, CompactFlapBlocks.ANALOG_SWIVEL_BEARING);
    private static final List<BlockEntityEntry<?>> TYPES = List.of(CompactFlapBlockEntityTypes.COMPACT_FLAP_BEARING,
            CompactFlapBlockEntityTypes.ANALOG_COMPACT_FLAP_BEARING, CompactFlapBlockEntityTypes.COMPACT_SWIVEL_FLAP,
            CompactFlapBlockEntityTypes.ANALOG_SWIVEL_BEARING);

    @Test
    void loadingRegistersBlocksItemsTypesAndRenderers() {
        Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = CompactFlapExample.load();
        for (int i = 0; i < 4; i++) {
            BlockEntry<?> block = BLOCKS.get(i);
            assertEquals(MapColor.PODZOL, block.get().properties().mapColor);
            assertFalse(block.get().properties().isRedstoneConductor.test(null, null, null));
            assertSame(block.get(), ((BlockItem) block.asItem()).getBlock());
            for (int j = 0; j < 4; j++)
                assertEquals(i == j, TYPES.get(i).get().isValid(BLOCKS.get(j).get().defaultBlockState()));
            Class<?> renderer = i < 2 ? CompactFlapBearingRenderer.class : CompactSwivelFlapRenderer.class;
            assertInstanceOf(renderer, renderers.get(TYPES.get(i).get()));
        }
        // Exactly four renderers, so loading registers none beyond these four types.
        assertEquals(4, renderers.size());
    }

    @Test
    void onlyTheFlapBearingsMoveAsStabilizedBearings() {
        CompactFlapExample.load();
        assertInstanceOf(StabilizedBearingMovementBehaviour.class, MovementBehaviour.REGISTRY.get(BLOCKS.get(0).get()));
        assertInstanceOf(StabilizedBearingMovementBehaviour.class, MovementBehaviour.REGISTRY.get(BLOCKS.get(1).get()));
        assertNull(MovementBehaviour.REGISTRY.get(BLOCKS.get(2).get()));
        assertNull(MovementBehaviour.REGISTRY.get(BLOCKS.get(3).get()));
    }

    @Test
    void creativeTabRedirectTurnsOnlyUnboundItemsIntoAir() throws Exception {
        // The handler is private, so it is found by its name and ItemProviderEntry parameter and
        // opened with setAccessible; invoking it with a null receiver only works because it is
        // static.
        Method handler = CreateCreativeTabSafeExclusionsMixin.class.getDeclaredMethod("compactflap$skipUnboundExclusionItems", ItemProviderEntry.class);
        handler.setAccessible(true);
        assertSame(Items.AIR, handler.invoke(null, new BlockEntry<>(CompactFlap.path("unbound"))));

        ItemProviderEntry<?, ?> broken = new ItemProviderEntry<>(CompactFlap.path("broken")) {
            @Override
            public Item asItem() {
                throw new IllegalStateException("broken");
            }
        };
        // Reflection wraps whatever the handler throws, so the cause check shows that the
        // IllegalStateException from asItem escapes instead of being turned into air.
        InvocationTargetException thrown = assertThrows(InvocationTargetException.class, () -> handler.invoke(null, broken));
        assertInstanceOf(IllegalStateException.class, thrown.getCause());
    }
}
