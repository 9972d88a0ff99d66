// Stand-in for Minecraft's net.minecraft.data.loot.LootTableProvider: written for this project from what mcgun calls.
package net.minecraft.data.loot;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.context.ContextKeySet;
import net.minecraft.world.level.storage.loot.LootTable;

/** Runs the sub providers and writes their tables through LootTable.DIRECT_CODEC; the required ones must be among them. */
public class LootTableProvider implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final Set<ResourceKey<LootTable>> requiredTables;
    private final List<SubProviderEntry> subProviders;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public LootTableProvider(PackOutput output, Set<ResourceKey<LootTable>> requiredTables, List<SubProviderEntry> subProviders,
                             CompletableFuture<HolderLookup.Provider> registries) {
        this.pathProvider = output.createRegistryElementsPathProvider(Registries.LOOT_TABLE);
        this.requiredTables = requiredTables;
        this.subProviders = subProviders;
        this.registries = registries;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return registries.thenCompose(lookup -> {
            Map<ResourceKey<LootTable>, LootTable> tables = new LinkedHashMap<>();
            for (SubProviderEntry entry : subProviders) {
                entry.provider().apply(lookup).generate((key, table) -> {
                    if (tables.put(key, table) != null) throw new IllegalStateException("Duplicate loot table " + key.identifier());
                });
            }
            // Only duplicate keys and missing required tables are checked here. The game's
            // provider also validates each table against its entry's paramSet and fails on
            // problems. This stub never reads paramSet and writes tables unvalidated.
            Set<ResourceKey<LootTable>> missing = new HashSet<>(requiredTables);
            missing.removeAll(tables.keySet());
            if (!missing.isEmpty()) throw new IllegalStateException("Missing loot tables: " + missing);
            return CompletableFuture.allOf(tables.entrySet().stream().map(e -> DataProvider.saveStable(cache, LootTable.DIRECT_CODEC,
                    e.getValue(), pathProvider.json(e.getKey().identifier()))).toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() {
        return "Loot Tables";
    }

    /** A sub provider and the kind of loot roll its tables are for. */
    public record SubProviderEntry(Function<HolderLookup.Provider, ? extends LootTableSubProvider> provider, ContextKeySet paramSet) {
    }
}
