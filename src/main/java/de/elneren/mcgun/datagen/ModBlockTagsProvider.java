/*
 * Writes block tags under the mcgun namespace. They set which tool mines each block and which tier
 * it needs, and they fill the mod's explosive, steel-tool and paxel tags plus door membership.
 * Several mod tags reuse vanilla tags as nested references instead of listing blocks.
 */
package de.elneren.mcgun.datagen;

import de.elneren.mcgun.block.ModBlocks;
import de.elneren.mcgun.tags.ModTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.data.BlockTagsProvider;

public class ModBlockTagsProvider extends BlockTagsProvider {
    public ModBlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, lookupProvider, "mcgun");
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        tag(BlockTags.MINEABLE_WITH_PICKAXE)
                .add(ModBlocks.STEEL_BLOCK.get())
                .add(ModBlocks.EXPLOSIVE_BLOCK.get())
                .add(ModBlocks.EXPLOSIVE_DETECTOR_BLOCK.get())
                .add(ModBlocks.STEEL_FORGE.get())
                .add(ModBlocks.IRON_FORGE.get())
                .add(ModBlocks.STEEL_FABRICATOR.get())
                .add(ModBlocks.IRON_FABRICATOR.get())
                .add(ModBlocks.STEEL_ASSEMBLER.get())
                .add(ModBlocks.IRON_ASSEMBLER.get())
                .add(ModBlocks.STEEL_FOUNDRY.get())
                .add(ModBlocks.IRON_FOUNDRY.get())
                .add(ModBlocks.IRON_CASING.get())
                .add(ModBlocks.STEEL_CASING.get());
        tag(BlockTags.MINEABLE_WITH_SHOVEL)
                .add(ModBlocks.WET_REINFORCED_CONCRETE.get());
        // The iron-tier requirement covers the steel block, the steel machines and both casings.
        // The iron machines stay out of it, so any pickaxe mines them.
        tag(BlockTags.NEEDS_IRON_TOOL)
                .add(ModBlocks.STEEL_BLOCK.get())
                .add(ModBlocks.STEEL_FORGE.get())
                .add(ModBlocks.STEEL_FABRICATOR.get())
                .add(ModBlocks.STEEL_ASSEMBLER.get())
                .add(ModBlocks.STEEL_FOUNDRY.get())
                .add(ModBlocks.IRON_CASING.get())
                .add(ModBlocks.STEEL_CASING.get());

        tag(ModTags.Blocks.DESTROY_BY_EXPLOSIVE_BLOCK)
                .add(Blocks.BEDROCK)
                .add(ModBlocks.REINFORCED_CONCRETE.get())
                .add(ModBlocks.REINFORCED_BARS.get());
        tag(BlockTags.DOORS)
                .add(ModBlocks.REINFORCED_DOOR.get());

        // addTag writes a reference to the vanilla tag rather than copying its blocks. This tag
        // therefore follows whatever needs_diamond_tool contains when tags load, on top of the
        // steel block.
        tag(ModTags.Blocks.NEEDS_STEEL_TOOL)
                .add(ModBlocks.STEEL_BLOCK.get())
                // Vanilla needs_diamond_tool
                .addTag(BlockTags.NEEDS_DIAMOND_TOOL);

        // The incorrect-for-steel set is exactly the vanilla incorrect-for-netherite set, again by
        // reference.
        tag(ModTags.Blocks.INCORRECT_STEEL_TOOL)
                // Vanilla incorrect_for_netherite_tool
                .addTag(BlockTags.INCORRECT_FOR_NETHERITE_TOOL);

        // The paxel tag is the union of four vanilla tool tags. It therefore also picks up the mod
        // blocks added above to the pickaxe and shovel tags, for example the steel block and the
        // wet reinforced concrete.
        tag(ModTags.Blocks.MINEABLE_WITH_PAXEL)
                .addTag(BlockTags.MINEABLE_WITH_PICKAXE)
                .addTag(BlockTags.MINEABLE_WITH_AXE)
                .addTag(BlockTags.MINEABLE_WITH_HOE)
                .addTag(BlockTags.MINEABLE_WITH_SHOVEL);
    }
}
