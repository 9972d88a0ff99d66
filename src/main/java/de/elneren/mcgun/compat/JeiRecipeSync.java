package de.elneren.mcgun.compat;

import de.elneren.mcgun.recipe.ModRecipe;
import de.elneren.mcgun.recipe.custom.machines.MachinesRecipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.RecipeMap;
import net.minecraft.world.item.crafting.RecipeType;

/**
 * Holds the recipe map synced from the server so JEI can show the server's recipes.
 */
public final class JeiRecipeSync {
    /**
     * Starts as the RecipeMap.EMPTY instance itself, because MachineRecipeSource checks by
     * identity against EMPTY to tell whether the server has synced anything yet.
     */
    private static RecipeMap syncedRecipes = RecipeMap.EMPTY;

    private JeiRecipeSync() {
    }

    /**
     * Stores the server-derived recipe map.
     */
    public static void setSyncedRecipes(final RecipeMap recipes) {
        syncedRecipes = recipes;
    }

    public static RecipeMap syncedRecipes() {
        return syncedRecipes;
    }

    /**
     * The recipe types whose recipes JEI mirrors from the server. "pointblank:default"
     * is added if that recipe type is registered.
     */
    public static List<RecipeType<?>> recipeTypesToSync() {
        // Copied into an ArrayList because List.of is immutable and the optional type is appended
        // below.
        final List<RecipeType<?>> types = new ArrayList<>(List.of(
                ModRecipe.MACHINES_TYPE.get(),
                RecipeType.BLASTING));
        // Null when no recipe type has this id, so the list then holds only the two fixed types.
        final RecipeType<?> pb = BuiltInRegistries.RECIPE_TYPE.getValue(Identifier.parse("pointblank:default"));
        if (pb != null) types.add(pb);
        return types;
    }
}
