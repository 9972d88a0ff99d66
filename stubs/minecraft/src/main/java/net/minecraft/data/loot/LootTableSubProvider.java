// Stand-in for Minecraft's net.minecraft.data.loot.LootTableSubProvider: written for this project from what mcgun calls.
package net.minecraft.data.loot;

import java.util.function.BiConsumer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

/** Makes loot tables of one kind for the LootTableProvider. */
public interface LootTableSubProvider {
    void generate(BiConsumer<ResourceKey<LootTable>, LootTable> output);
}
