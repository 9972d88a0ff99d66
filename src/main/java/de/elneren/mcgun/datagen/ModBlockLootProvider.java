/*
 * Builds the block loot tables. Most blocks drop themselves, the two-block-tall machines drop only
 * from their lower half, and the door uses the door table. getKnownBlocks gives the base class
 * every block in ModBlocks.BLOCKS, and the base class checks that list against the tables added in
 * generate.
 */
package de.elneren.mcgun.datagen;

import de.elneren.mcgun.block.ModBlocks;
import de.elneren.mcgun.block.custom.machines.MachinesBlock;
import de.elneren.mcgun.registry.RegistryEntry;

import java.util.Set;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

public class ModBlockLootProvider extends BlockLootSubProvider {
    public ModBlockLootProvider(HolderLookup.Provider registries) {
        // The empty set marks no item as explosion resistant, and all feature flags are passed as
        // enabled.
        super(Set.of(), FeatureFlags.REGISTRY.allFlags(), registries);
    }

    @Override
    protected void generate() {
        dropSelf(ModBlocks.STEEL_BLOCK.get());
        dropSelf(ModBlocks.EXPLOSIVE_DETECTOR_BLOCK.get());
        dropSelf(ModBlocks.WET_REINFORCED_CONCRETE.get());
        // The table drops only when HALF is LOWER, so breaking a two-part forge yields one item
        // rather than one per half.
        add(ModBlocks.STEEL_FORGE.get(), block ->
                createSinglePropConditionTable(block, MachinesBlock.HALF, DoubleBlockHalf.LOWER));
        add(ModBlocks.IRON_FORGE.get(), block ->
                createSinglePropConditionTable(block, MachinesBlock.HALF, DoubleBlockHalf.LOWER));
        dropSelf(ModBlocks.STEEL_FABRICATOR.get());
        dropSelf(ModBlocks.IRON_FABRICATOR.get());
        dropSelf(ModBlocks.STEEL_ASSEMBLER.get());
        dropSelf(ModBlocks.IRON_ASSEMBLER.get());
        add(ModBlocks.STEEL_FOUNDRY.get(), block ->
                createSinglePropConditionTable(block, MachinesBlock.HALF, DoubleBlockHalf.LOWER));
        add(ModBlocks.IRON_FOUNDRY.get(), block ->
                createSinglePropConditionTable(block, MachinesBlock.HALF, DoubleBlockHalf.LOWER));
        dropSelf(ModBlocks.IRON_CASING.get());
        dropSelf(ModBlocks.STEEL_CASING.get());
        add(ModBlocks.REINFORCED_DOOR.get(), (block) -> createDoorTable(block));
    }

    @Override
    protected Iterable<Block> getKnownBlocks() {
        // The method reference turns the stream into an Iterable whose iterator() builds a fresh
        // stream on each call, so the result can be iterated more than once.
        return ModBlocks.BLOCKS.entries().stream()
                .<Block>map(RegistryEntry::get)::iterator;
    }
}
