/*
 * Registers the mod's four blocks through the registrate from CompactFlap.getRegistrate. Each
 * block gets stone-like base properties, podzol map color, no occlusion, no redstone conduction,
 * axe-or-pickaxe mining tags, the SAFE_NBT tag, a directional blockstate and a block item with a
 * custom model. The two flap bearing entries also attach Create's stabilized bearing movement
 * behaviour; the two swivel entries do not. Registration runs when the class initializes, which a
 * call to init or a read of any field (as CompactFlapBlockEntityTypes does) triggers.
 */
package dev.brivetro.compactflap.index;

import com.simibubi.create.AllTags;
import com.simibubi.create.api.behaviour.movement.MovementBehaviour;
import com.simibubi.create.content.contraptions.bearing.StabilizedBearingMovementBehaviour;
import com.simibubi.create.foundation.data.BlockStateGen;
import com.simibubi.create.foundation.data.ModelGen;
import com.simibubi.create.foundation.data.SharedProperties;
import com.simibubi.create.foundation.data.TagGen;
import com.tterrag.registrate.util.entry.BlockEntry;

import dev.brivetro.compactflap.CompactFlap;
import dev.brivetro.compactflap.content.blocks.analog_compact_flap.AnalogCompactFlapBearingBlock;
import dev.brivetro.compactflap.content.blocks.analog_swivel_bearing.AnalogSwivelBearingBlock;
import dev.brivetro.compactflap.content.blocks.compact_flap_bearing.CompactFlapBearingBlock;
import dev.brivetro.compactflap.content.blocks.compact_swivel_flap.CompactSwivelFlapBlock;
import dev.simulated_team.simulated.registrate.SimulatedRegistrate;

import net.minecraft.world.level.material.MapColor;

public class CompactFlapBlocks {

    private static final SimulatedRegistrate REGISTRATE = CompactFlap.getRegistrate();

    public static final BlockEntry<CompactFlapBearingBlock> COMPACT_FLAP_BEARING = REGISTRATE
            .block("compact_flap_bearing", CompactFlapBearingBlock::new)
            .initialProperties(SharedProperties::stone)
            .properties(p -> p.mapColor(MapColor.PODZOL).noOcclusion().isRedstoneConductor((state, level, pos) -> false))
            .transform(TagGen.axeOrPickaxe())
            .tag(AllTags.AllBlockTags.SAFE_NBT.tag)
            .onRegister(MovementBehaviour.movementBehaviour(new StabilizedBearingMovementBehaviour()))
            .blockstate(BlockStateGen.directionalBlockProvider(true))
            .item()
            .transform(ModelGen.customItemModel())
            .register();

    /**
     * Identical setup to the compact flap bearing above, differing only in id, block class and
     * constructor.
     */
    public static final BlockEntry<AnalogCompactFlapBearingBlock> ANALOG_COMPACT_FLAP_BEARING = REGISTRATE
            .block("analog_compact_flap_bearing", AnalogCompactFlapBearingBlock::new)
            .initialProperties(SharedProperties::stone)
            .properties(p -> p.mapColor(MapColor.PODZOL).noOcclusion().isRedstoneConductor((state, level, pos) -> false))
            .transform(TagGen.axeOrPickaxe())
            .tag(AllTags.AllBlockTags.SAFE_NBT.tag)
            .onRegister(MovementBehaviour.movementBehaviour(new StabilizedBearingMovementBehaviour()))
            .blockstate(BlockStateGen.directionalBlockProvider(true))
            .item()
            .transform(ModelGen.customItemModel())
            .register();

    /**
     * Unlike the two flap bearings, this builder attaches no movement behaviour; everything else
     * matches them.
     */
    public static final BlockEntry<CompactSwivelFlapBlock> COMPACT_SWIVEL_FLAP = REGISTRATE
            .block("compact_swivel_flap", CompactSwivelFlapBlock::new)
            .initialProperties(SharedProperties::stone)
            .properties(p -> p.mapColor(MapColor.PODZOL).noOcclusion().isRedstoneConductor((state, level, pos) -> false))
            .transform(TagGen.axeOrPickaxe())
            .tag(AllTags.AllBlockTags.SAFE_NBT.tag)
            .blockstate(BlockStateGen.directionalBlockProvider(true))
            .item()
            .transform(ModelGen.customItemModel())
            .register();

    /**
     * Same chain as the compact swivel flap, also without a movement behaviour.
     */
    public static final BlockEntry<AnalogSwivelBearingBlock> ANALOG_SWIVEL_BEARING = REGISTRATE
            .block("analog_swivel_bearing", AnalogSwivelBearingBlock::new)
            .initialProperties(SharedProperties::stone)
            .properties(p -> p.mapColor(MapColor.PODZOL).noOcclusion().isRedstoneConductor((state, level, pos) -> false))
            .transform(TagGen.axeOrPickaxe())
            .tag(AllTags.AllBlockTags.SAFE_NBT.tag)
            .blockstate(BlockStateGen.directionalBlockProvider(true))
            .item()
            .transform(ModelGen.customItemModel())
            .register();

    /**
     * Empty body; a call only forces class initialization so the block registrations above run.
     */
    public static void init() {}

}
