package dev.brivetro.compactflap.example;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.tterrag.registrate.util.entry.BlockEntityEntry;
import com.tterrag.registrate.util.entry.BlockEntry;

import dev.brivetro.compactflap.content.blocks.compact_flap_bearing.CompactFlapBearingBlock;
import dev.brivetro.compactflap.content.blocks.compact_flap_bearing.CompactFlapBearingBlockEntity;
import dev.brivetro.compactflap.content.blocks.compact_swivel_flap.CompactSwivelFlapBlock;
import dev.brivetro.compactflap.content.blocks.compact_swivel_flap.CompactSwivelFlapBlockEntity;
import dev.brivetro.compactflap.index.CompactFlapBlockEntityTypes;
import dev.brivetro.compactflap.index.CompactFlapBlocks;
import dev.brivetro.compactflap.neoforge.CompactFlapNeoForge;
import dev.brivetro.compactflap.neoforge.CompactFlapNeoForgeClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Starts the mod as NeoForge does on a client, prints what it registered, then plays a short scene
 * for each block in a stand-in world.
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
        scene(CompactFlapBlocks.COMPACT_FLAP_BEARING, 15);
        scene(CompactFlapBlocks.ANALOG_COMPACT_FLAP_BEARING, 5);
        scene(CompactFlapBlocks.COMPACT_SWIVEL_FLAP, 15);
        scene(CompactFlapBlocks.ANALOG_SWIVEL_BEARING, 5);
    }

    /**
     * Places the block facing north, turns its shaft at 32 rpm, powers its left side, assembles a flap
     * bearing with an empty hand (a swivel assembles itself), ticks until it settles and prints its
     * angle (a swivel's target angle) and what its renderer drew.
     */
    private static void scene(BlockEntry<?> block, int strength) {
        Level level = new Level(false);
        BlockPos pos = new BlockPos(0, 64, 0);
        KineticBlockEntity be = (KineticBlockEntity) place(level, block, pos, Direction.SOUTH, Direction.SOUTH);
        be.setSpeed(32);
        BlockState state = level.getBlockState(pos);
        power(level, pos.relative(state.getBlock() instanceof CompactFlapBearingBlock flap
                ? flap.getLeftDirection(state) : ((CompactSwivelFlapBlock) state.getBlock()).getLeftDirection(state)), strength);
        Supplier<? extends Number> angle = () -> ((CompactSwivelFlapBlockEntity) be).getTargetAngleDegrees();
        if (be instanceof CompactFlapBearingBlockEntity flap) {
            level.getBlockState(pos).useItemOn(ItemStack.EMPTY, level, new Player(true, false), InteractionHand.MAIN_HAND, new BlockHitResult(pos));
            angle = () -> flap.getInterpolatedAngle(0);
        }
        int ticks = tickUntilSettled(level, angle);
        System.out.printf("%n%s facing north, left side at %d, shaft at 32 rpm: settled at %.1f degrees after %d ticks%n",
                block.getId(), strength, angle.get().doubleValue(), ticks);
        render(be).forEach(part -> System.out.println("  drew " + part));
    }

    /**
     * Uses the block's item at pos as a player facing horizontal and looking along look.
     */
    public static BlockEntity place(Level level, BlockEntry<?> block, BlockPos pos, Direction horizontal, Direction look) {
        ((BlockItem) block.asItem()).place(new BlockPlaceContext(level, pos, horizontal, look));
        return level.getBlockEntity(pos);
    }

    /**
     * Puts redstone wire of the given strength at pos, telling its neighbours.
     */
    public static void power(Level level, BlockPos pos, int strength) {
        level.setBlock(pos, Blocks.REDSTONE_WIRE.defaultBlockState().setValue(RedStoneWireBlock.POWER, strength), Block.UPDATE_ALL);
    }

    /**
     * Ticks the level until the angle stops changing, at most 200 times; returns the ticks taken.
     */
    public static int tickUntilSettled(Level level, Supplier<? extends Number> angle) {
        int ticks = 0;
        double before;
        do {
            before = angle.get().doubleValue();
            level.tick();
            ticks++;
        } while (angle.get().doubleValue() != before && ticks < 200);
        return ticks;
    }

    /**
     * Draws the block entity through the renderer registered for its type; returns the parts drawn.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static List<String> render(BlockEntity be) {
        VertexConsumer buffer = new VertexConsumer();
        ((BlockEntityRenderer) load().get(be.getType())).render(be, 1f, new PoseStack(), type -> buffer, 0xF000F0, 0);
        return buffer.drawn;
    }
}
