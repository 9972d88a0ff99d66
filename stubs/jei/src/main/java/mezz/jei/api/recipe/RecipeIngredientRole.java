// Stand-in for JEI's mezz.jei.api.recipe.RecipeIngredientRole: written for this project from what mcgun calls.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole {
    INPUT, OUTPUT, CRAFTING_STATION
}
