// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeBookCategories: written for this project from what mcgun calls.
package net.minecraft.world.item.crafting;

/** The recipe book tabs the recipes use. */
public final class RecipeBookCategories {
    public static final RecipeBookCategory CRAFTING_MISC = new RecipeBookCategory("crafting_misc");
    public static final RecipeBookCategory BLAST_FURNACE_MISC = new RecipeBookCategory("blast_furnace_misc");

    private RecipeBookCategories() {
    }
}
