// Stand-in for NeoForge's net.neoforged.neoforge.common.data.GlobalLootModifierProvider: written for this project from what mcgun calls.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;

/**
 * A mod's global loot modifiers: each written to data/<modid>/loot_modifiers/<name>.json through
 * IGlobalLootModifier.DIRECT_CODEC, and listed in data/neoforge/loot_modifiers/global_loot_modifiers.json.
 */
public abstract class GlobalLootModifierProvider implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final String modid;
    private final Map<String, IGlobalLootModifier> toSerialize = new LinkedHashMap<>();

    public GlobalLootModifierProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, String modid) {
        this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "loot_modifiers");
        this.registries = registries;
        this.modid = modid;
    }

    protected abstract void start();

    protected void add(String modifier, IGlobalLootModifier instance) {
        toSerialize.put(modifier, instance);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        // The registry lookup only delays the writes and is otherwise ignored, since each modifier
        // is encoded with plain JSON ops; NeoForge's provider encodes through the lookup's
        // registry ops and can attach load conditions to each entry.
        return registries.thenCompose(lookup -> {
            toSerialize.clear();
            start();
            List<CompletableFuture<?>> writes = new ArrayList<>();
            JsonArray entries = new JsonArray();
            toSerialize.forEach((name, modifier) -> {
                Identifier id = Identifier.fromNamespaceAndPath(modid, name);
                entries.add(id.toString());
                writes.add(DataProvider.saveStable(cache, IGlobalLootModifier.DIRECT_CODEC, modifier, pathProvider.json(id)));
            });
            JsonObject list = new JsonObject();
            list.addProperty("replace", false);
            list.add("entries", entries);
            writes.add(DataProvider.saveStable(cache, list, pathProvider.json(Identifier.fromNamespaceAndPath("neoforge", "global_loot_modifiers"))));
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() {
        return "Global Loot Modifiers : " + modid;
    }
}
