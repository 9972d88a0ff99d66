/*
 * Each static entry below runs register() while the class initializes, in field order. The block
 * goes into BLOCKS and a block item of the same name goes into ModItems.ITEMS. The factory lambda
 * receives the Properties that ModRegistry supplies, sets strength, drops and rendering on it, and
 * builds the block. Calling init() triggers all of this, and it has to happen before anything
 * reads an entry. Every machine block shares the properties set in machine().
 */
package de.elneren.mcgun.block;

import de.elneren.mcgun.block.custom.ExplosiveBlock;
import de.elneren.mcgun.block.custom.ExplosiveDetectorBlock;
import de.elneren.mcgun.block.custom.ReinforcedDoorBlock;
import de.elneren.mcgun.block.custom.WetReinforcedConcreteBlock;
import de.elneren.mcgun.block.custom.machines.assembler.IronAssemblerBlock;
import de.elneren.mcgun.block.custom.machines.assembler.SteelAssemblerBlock;
import de.elneren.mcgun.block.custom.machines.fabricator.IronFabricatorBlock;
import de.elneren.mcgun.block.custom.machines.fabricator.SteelFabricatorBlock;
import de.elneren.mcgun.block.custom.machines.forge.IronForgeBlock;
import de.elneren.mcgun.block.custom.machines.forge.SteelForgeBlock;
import de.elneren.mcgun.block.custom.machines.foundry.IronFoundryBlock;
import de.elneren.mcgun.block.custom.machines.foundry.SteelFoundryBlock;
import de.elneren.mcgun.item.ModItems;
import de.elneren.mcgun.registry.BlockEntry;
import de.elneren.mcgun.registry.ModRegistry;

import java.util.function.Function;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Registers every block of the mod through BLOCKS, each with a block item of the same id in
 * ModItems.ITEMS.
 */
public class ModBlocks {
    /**
     * Must stay above every entry, since static fields initialize in textual order.
     */
    public static final ModRegistry<Block> BLOCKS = ModRegistry.create(Registries.BLOCK);

    /**
     * strength(5, 6) gives a destroy time of 5 and an explosion resistance of 6.
     * requiresCorrectToolForDrops means mining it with the wrong tool drops nothing.
     */
    public static final BlockEntry<Block> STEEL_BLOCK = register("steel_block",
            p -> new Block(p.strength(5.0F, 6.0F).requiresCorrectToolForDrops()));
    /**
     * Casings use the same properties as the steel block.
     */
    public static final BlockEntry<Block> IRON_CASING = register("iron_casing",
            p -> new Block(p.strength(5.0F, 6.0F).requiresCorrectToolForDrops()));
    public static final BlockEntry<Block> STEEL_CASING = register("steel_casing",
            p -> new Block(p.strength(5.0F, 6.0F).requiresCorrectToolForDrops()));

    /**
     * The single-argument strength sets destroy time and explosion resistance both to 1, so it
     * stays easy to break until it dries into REINFORCED_CONCRETE.
     */
    public static final BlockEntry<WetReinforcedConcreteBlock> WET_REINFORCED_CONCRETE = register("wet_reinforced_concrete",
            p -> new WetReinforcedConcreteBlock(p.strength(1.0F)));
    /** Explosion proof and not mined by hand; only the C4 removes it. */
    public static final BlockEntry<Block> REINFORCED_CONCRETE = register("reinforced_concrete",
            p -> new Block(p.strength(-1.0F, 3600000.0F).noLootTable()));
    /**
     * The same unbreakable, explosion-proof, loot-free settings as the concrete. noOcclusion lets
     * blocks behind the bars still render through the gaps.
     */
    public static final BlockEntry<IronBarsBlock> REINFORCED_BARS = register("reinforced_bars",
            p -> new IronBarsBlock(p.strength(-1.0F, 3600000.0F).noLootTable().noOcclusion()));
    /** Breakable, but explosion proof. */
    public static final BlockEntry<ReinforcedDoorBlock> REINFORCED_DOOR = register("reinforced_door",
            p -> new ReinforcedDoorBlock(p.strength(5.0F, 3600000.0F).noOcclusion()));

    /**
     * Breaks quickly and drops nothing. noOcclusion because the charge does not fill the block.
     */
    public static final BlockEntry<ExplosiveBlock> EXPLOSIVE_BLOCK = register("explosive_block",
            p -> new ExplosiveBlock(p.strength(1.0F).noLootTable().noOcclusion()));
    /**
     * Mining it with the wrong tool drops nothing.
     */
    public static final BlockEntry<ExplosiveDetectorBlock> EXPLOSIVE_DETECTOR_BLOCK = register("explosive_detector_block",
            p -> new ExplosiveDetectorBlock(p.strength(3.0F).requiresCorrectToolForDrops()));

    /**
     * All eight machines take their properties from machine(); only the block class differs.
     */
    public static final BlockEntry<IronForgeBlock> IRON_FORGE = register("iron_forge", p -> new IronForgeBlock(machine(p)));
    public static final BlockEntry<SteelForgeBlock> STEEL_FORGE = register("steel_forge", p -> new SteelForgeBlock(machine(p)));
    public static final BlockEntry<IronFabricatorBlock> IRON_FABRICATOR = register("iron_fabricator", p -> new IronFabricatorBlock(machine(p)));
    public static final BlockEntry<SteelFabricatorBlock> STEEL_FABRICATOR = register("steel_fabricator", p -> new SteelFabricatorBlock(machine(p)));
    public static final BlockEntry<IronAssemblerBlock> IRON_ASSEMBLER = register("iron_assembler", p -> new IronAssemblerBlock(machine(p)));
    public static final BlockEntry<SteelAssemblerBlock> STEEL_ASSEMBLER = register("steel_assembler", p -> new SteelAssemblerBlock(machine(p)));
    public static final BlockEntry<IronFoundryBlock> IRON_FOUNDRY = register("iron_foundry", p -> new IronFoundryBlock(machine(p)));
    public static final BlockEntry<SteelFoundryBlock> STEEL_FOUNDRY = register("steel_foundry", p -> new SteelFoundryBlock(machine(p)));

    /**
     * Hardness and resistance 3.5. noOcclusion keeps neighbours rendered, since the machine shapes
     * need not fill the whole cube.
     */
    private static BlockBehaviour.Properties machine(BlockBehaviour.Properties p) {
        return p.strength(3.5F).requiresCorrectToolForDrops().noOcclusion();
    }

    /** The block and its block item share the name. */
    private static <B extends Block> BlockEntry<B> register(String name, Function<BlockBehaviour.Properties, B> factory) {
        // Must run before the item registration, which needs the returned block entry to build its
        // BlockItem.
        BlockEntry<B> block = ModRegistry.registerBlock(BLOCKS, name, factory);
        // BlockItem::new builds the item that places this block.
        ModRegistry.registerBlockItem(ModItems.ITEMS, name, block, BlockItem::new);
        // The block entry, not the item entry, is what the fields above hold.
        return block;
    }

    /**
     * Empty on purpose: calling it loads this class, which runs every static register call above.
     */
    public static void init() {
    }
}
