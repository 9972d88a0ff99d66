// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.parameters.LootContextParamSets: written for this project from what mcgun calls.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

import net.minecraft.util.context.ContextKeySet;

/** The kinds of loot roll. */
public final class LootContextParamSets {
    public static final ContextKeySet EMPTY = new ContextKeySet("empty", Set.of());
    public static final ContextKeySet CHEST = new ContextKeySet("chest", Set.of(LootContextParams.ORIGIN));
    public static final ContextKeySet BLOCK = new ContextKeySet("block", Set.of(LootContextParams.ORIGIN, LootContextParams.BLOCK_STATE, LootContextParams.TOOL));

    private LootContextParamSets() {
    }
}
