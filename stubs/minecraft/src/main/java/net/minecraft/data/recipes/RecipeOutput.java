// Stand-in for Minecraft's net.minecraft.data.recipes.RecipeOutput: written for this project from what mcgun calls.
package net.minecraft.data.recipes;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.Recipe;

import org.jspecify.annotations.Nullable;

/** Takes the recipes a provider saves, each with the advancement that unlocks it. */
@FunctionalInterface
public interface RecipeOutput {
    void accept(ResourceKey<Recipe<?>> id, Recipe<?> recipe, @Nullable AdvancementHolder advancement);
}
