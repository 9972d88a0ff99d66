// Stand-in for Minecraft's net.minecraft.data.recipes.RecipeCategory: written for this project from what mcgun calls.
package net.minecraft.data.recipes;

/** The recipe book group of a recipe; names the folder of its unlock advancement. */
public enum RecipeCategory {
    BUILDING_BLOCKS, COMBAT, MISC
}
