// Stand-in for Minecraft's net.minecraft.data.recipes.RecipeBuilder: written for this project from what mcgun calls.
package net.minecraft.data.recipes;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.Recipe;

import org.jspecify.annotations.Nullable;

/** Builds one recipe and saves it to a recipe output. */
public interface RecipeBuilder {
    RecipeBuilder unlockedBy(String name, Criterion<?> criterion);

    RecipeBuilder group(@Nullable String group);

    ResourceKey<Recipe<?>> defaultId();

    void save(RecipeOutput output, ResourceKey<Recipe<?>> id);

    default void save(RecipeOutput output) {
        save(output, defaultId());
    }

    default void save(RecipeOutput output, String id) {
        save(output, ResourceKey.create(Registries.RECIPE, Identifier.parse(id)));
    }

    /** The result item's id. */
    static ResourceKey<Recipe<?>> getDefaultRecipeId(ItemStackTemplate result) {
        return ResourceKey.create(Registries.RECIPE, result.item().unwrapKey().orElseThrow().identifier());
    }
}
