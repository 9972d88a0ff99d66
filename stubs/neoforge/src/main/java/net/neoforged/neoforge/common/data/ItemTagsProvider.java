// Stand-in for NeoForge's net.neoforged.neoforge.common.data.ItemTagsProvider: written for this project from what mcgun calls.
package net.neoforged.neoforge.common.data;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.world.item.Item;

/** A mod's item tags, added by item. */
public abstract class ItemTagsProvider extends TagsProvider<Item> {
    public ItemTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId) {
        super(output, Registries.ITEM, lookupProvider, item -> item.builtInRegistryHolder().unwrapKey().orElseThrow(), modId);
    }
}
