/*
 * Connects the loader-neutral mod code to Fabric at startup. It registers both config specs, runs
 * the common init, and then creates and registers every entry of each mod registry in the order
 * ModRegistries supplies. It then hooks mod callbacks into Fabric events: fuel values, loot drops,
 * creative-tab filtering, item use, entity tracking and, once the server starts, recipe
 * synchronization. Loader-side state is limited to one static flag that keeps the recipe sync from
 * running twice.
 */
package de.elneren.mcgun.fabric;

import de.elneren.mcgun.Config;
import de.elneren.mcgun.McGun;
import de.elneren.mcgun.StartupConfig;
import de.elneren.mcgun.compat.JeiRecipeSync;
import de.elneren.mcgun.event.HideItemsEvents;
import de.elneren.mcgun.event.XpBottleEvents;
import de.elneren.mcgun.item.ModItems;
import de.elneren.mcgun.loot.MoldLoot;
import de.elneren.mcgun.registry.ModRegistries;
import de.elneren.mcgun.registry.ModRegistry;
import de.elneren.mcgun.registry.RegistryEntry;
import de.elneren.mcgun.tracker.TrackerEvents;

import fuzs.forgeconfigapiport.fabric.api.v5.ConfigRegistry;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.recipe.v1.sync.RecipeSynchronization;
import net.fabricmc.fabric.api.registry.FuelValueEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.crafting.BlastingRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.fml.config.ModConfig;

public class McGunFabric implements ModInitializer {
    /**
     * Fuel time in ticks; at the standard 200 ticks per smelt, 3200 lets one coke smelt 16 items.
     */
    private static final int COKE_BURN_TIME = 3200;
    /**
     * Static and never reset, so the sync runs once per game process even if several servers start
     * in turn, such as reopened singleplayer worlds.
     */
    private static boolean recipesSynchronized;

    @Override
    public void onInitialize() {
        // Both specs are registered under the same mod id and differ only in config type.
        ConfigRegistry.INSTANCE.register("mcgun", ModConfig.Type.STARTUP, StartupConfig.SPEC);
        ConfigRegistry.INSTANCE.register("mcgun", ModConfig.Type.COMMON, Config.SPEC);

        McGun.init();

        for (ModRegistry<?> registry : ModRegistries.inRegistrationOrder()) {
            registerAll(registry);
        }

        // Adds the burn time when the fuel map is built.
        FuelValueEvents.BUILD.register((builder, context) -> builder.add(ModItems.COKE.get(), COKE_BURN_TIME));

        // Tables without a registry key are skipped; for keyed tables MoldLoot decides by
        // identifier whether to add stacks to the drops.
        LootTableEvents.MODIFY_DROPS.register((table, context, drops) -> table.unwrapKey().ifPresent(
                key -> MoldLoot.roll(key.identifier(), context.getRandom(), drops::add)));

        CreativeModeTabEvents.MODIFY_OUTPUT_ALL.register(((displayContext, output) -> {
            // Both lists are filtered; filtering only the display list would still let hidden
            // items appear in creative search.
            output.getDisplayStacks().removeIf(HideItemsEvents::isHidden);
            output.getSearchTabStacks().removeIf(HideItemsEvents::isHidden);
        }));

        UseItemCallback.EVENT.register((player, level, hand) -> {
            InteractionResult result = XpBottleEvents.onUseItem(player, level, hand);
            // A null result means the XP-bottle handler did not act, and PASS lets other callbacks
            // and vanilla handling continue.
            return result != null ? result : InteractionResult.PASS;
        });

        ServerTickEvents.END_SERVER_TICK.register(TrackerEvents::onServerTick);
        ServerEntityEvents.ENTITY_UNLOAD.register((entity, level) -> TrackerEvents.onLeave(level, entity));
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> TrackerEvents.onDeath(entity));

        // Mark the blasting and JEI-relevant mod recipe serializers as synchronized so clients receive those recipes.
        ServerLifecycleEvents.SERVER_STARTING.register(server -> synchronizeRecipesForJei());
    }

    /**
     * Registers serializers for recipe sync: the vanilla blasting serializer, plus the serializer
     * of each non-vanilla type JeiRecipeSync lists, found by reusing the type's identifier as the
     * serializer identifier.
     */
    private static void synchronizeRecipesForJei() {
        if (recipesSynchronized) {
            return;
        }
        recipesSynchronized = true;

        RecipeSynchronization.synchronizeRecipeSerializer(BlastingRecipe.SERIALIZER);
        for (RecipeType<?> type : JeiRecipeSync.recipeTypesToSync()) {
            Identifier id = BuiltInRegistries.RECIPE_TYPE.getKey(type);
            // Types with no id or in the minecraft namespace are skipped, and so is a type with no
            // serializer under the same id.
            if (id != null && !id.getNamespace().equals("minecraft")) {
                RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(id);
                if (serializer != null) {
                    RecipeSynchronization.synchronizeRecipeSerializer(serializer);
                }
            }
        }
    }

    private static <R> void registerAll(ModRegistry<R> modRegistry) {
        // Finds the target registry by the key's identifier in the root registry; the cast is
        // unchecked, relying on the key's declared element type.
        Registry<R> registry = (Registry<R>) BuiltInRegistries.REGISTRY.getValue(modRegistry.registryKey().identifier());
        if (registry == null) {
            throw new IllegalStateException("Unknown registry " + modRegistry.registryKey());
        }
        for (RegistryEntry<R, ? extends R> entry : modRegistry.entries()) {
            // Each entry's object is created here, at registration time.
            Registry.register(registry, entry.getKey(), entry.create());
        }
    }
}
