// Stand-in for NeoForge's net.neoforged.neoforge.common.data.BlockTagsProvider: written for this project from what mcgun calls.
package net.neoforged.neoforge.common.data;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.world.level.block.Block;

/** A mod's block tags, added by block. */
public abstract class BlockTagsProvider extends TagsProvider<Block> {
    public BlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId) {
        super(output, Registries.BLOCK, lookupProvider, block -> block.builtInRegistryHolder().unwrapKey().orElseThrow(), modId);
    }
}
