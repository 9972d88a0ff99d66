/*
 * Registers one global loot modifier, saved under the name mold_loot in the mcgun namespace.
 */
package de.elneren.mcgun.datagen;

import de.elneren.mcgun.neoforge.loot.MoldLootModifier;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.data.GlobalLootModifierProvider;

public class ModGlobalLootModifierProvider extends GlobalLootModifierProvider {
    public ModGlobalLootModifierProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries, "mcgun");
    }

    @Override
    protected void start() {
        // The empty condition array puts no loot condition on the modifier, so any filtering is
        // left to MoldLootModifier itself.
        this.add("mold_loot", new MoldLootModifier(new LootItemCondition[0]));
    }
}
