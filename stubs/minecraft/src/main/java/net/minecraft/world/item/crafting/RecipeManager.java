// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeManager: written for this project from what mcgun calls.
package net.minecraft.world.item.crafting;

import java.util.Collection;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/** The server's recipes, loaded from data. */
public class RecipeManager {
    private RecipeMap recipes = RecipeMap.EMPTY;

    /**
     * This call is the only way recipes get in, since this stub loads nothing from data packs.
     */
    public void replaceRecipes(Iterable<RecipeHolder<?>> holders) {
        this.recipes = RecipeMap.create(holders);
    }

    public Collection<RecipeHolder<?>> getRecipes() {
        return recipes.values();
    }

    public Optional<RecipeHolder<?>> byKey(ResourceKey<Recipe<?>> key) {
        return Optional.ofNullable(recipes.byKey(key));
    }

    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        return recipes.getRecipesFor(type, input, level).findFirst();
    }
}
