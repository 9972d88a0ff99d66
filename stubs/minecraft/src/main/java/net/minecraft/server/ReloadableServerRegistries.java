// Stand-in for Minecraft's net.minecraft.server.ReloadableServerRegistries: written for this project from what mcgun calls.
package net.minecraft.server;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

/** The registries a data reload refills: loot tables. */
public final class ReloadableServerRegistries {
    private ReloadableServerRegistries() {
    }

    /** The loaded loot tables. */
    public static class Holder {
        private final Registry<LootTable> lootTables;

        public Holder(Registry<LootTable> lootTables) {
            this.lootTables = lootTables;
        }

        public Holder() {
            this(new MappedRegistry<>(Registries.LOOT_TABLE));
        }

        public LootTable getLootTable(ResourceKey<LootTable> key) {
            LootTable table = lootTables.getValue(key);
            return table != null ? table : LootTable.EMPTY;
        }

        public Registry<LootTable> lootTables() {
            return lootTables;
        }
    }
}
