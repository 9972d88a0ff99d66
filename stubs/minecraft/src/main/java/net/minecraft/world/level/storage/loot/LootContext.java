// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootContext: written for this project from what mcgun calls.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.context.ContextKey;

import org.jspecify.annotations.Nullable;

/** A loot roll in progress: its parameters, random source and the table being rolled. */
public class LootContext {
    private final LootParams params;
    private final RandomSource random;
    private final Identifier queriedLootTableId;

    public LootContext(LootParams params, RandomSource random, Identifier queriedLootTableId) {
        this.params = params;
        this.random = random;
        this.queriedLootTableId = queriedLootTableId;
    }

    public ServerLevel getLevel() {
        return params.getLevel();
    }

    public RandomSource getRandom() {
        return random;
    }

    /** The id of the table being rolled (a NeoForge addition, which its loot modifiers read). */
    public Identifier getQueriedLootTableId() {
        return queriedLootTableId;
    }

    public <T> @Nullable T getOptionalParameter(ContextKey<T> key) {
        return (T) params.params().get(key);
    }
}
