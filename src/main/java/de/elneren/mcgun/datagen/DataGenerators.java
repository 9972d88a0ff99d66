/*
 * Two event handlers register the data providers with the data-generation run. Client data covers
 * models only. Server data covers recipes, tags, loot, loot modifiers and removal files. The
 * recipe removal list is computed when the event fires, from the item stacks that HideItemsEvents
 * hides.
 */
package de.elneren.mcgun.datagen;

import de.elneren.mcgun.datagen.pointblanc.ModPoiTagRemovalProvider;
import de.elneren.mcgun.event.HideItemsEvents;

import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.data.event.GatherDataEvent;

/**
 * Registered automatically for the mod id, so the handlers need no manual bus registration.
 */
@EventBusSubscriber(modid = "mcgun")
public final class DataGenerators {
    private DataGenerators() {
    }

    @SubscribeEvent
    public static void gatherClientData(GatherDataEvent.Client event) {
        // Models are produced only in the client data run.
        event.createProvider(ModModelProvider::new);
    }

    @SubscribeEvent
    public static void gatherServerData(GatherDataEvent.Server event) {
        // Each createProvider call adds one provider; the order here is only the order they are
        // registered.
        event.createProvider(ModRecipeProvider.Runner::new);
        event.createProvider(ModBlockTagsProvider::new);
        event.createProvider(ModItemTagsProvider::new);
        // LootTableProvider gets an empty set of required tables and one sub-provider for block
        // loot tables.
        event.createProvider((output, registries) -> new LootTableProvider(output, Set.of(),
                List.of(new LootTableProvider.SubProviderEntry(ModBlockLootProvider::new, LootContextParamSets.BLOCK)), registries));
        event.createProvider(ModGlobalLootModifierProvider::new);
        // A separate provider for the gunmetal-to-steel data.
        event.createProvider(ModGunmetalToSteelProvider::new);
        // The PointBlank recipes of the items the mod hides are taken out.
        List<String> hiddenRecipes = HideItemsEvents.hiddenStacks().stream()
                .map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()).toList();
        // The removal provider receives bare item paths without namespaces, one per hidden stack,
        // e.g. a hidden item with id ns:foo contributes "foo".
        event.createProvider(output -> new ModRecipeRemovalProvider(output, hiddenRecipes));
        // POI tag removals are generated alongside the recipe removals.
        event.createProvider(ModPoiTagRemovalProvider::new);
    }
}
