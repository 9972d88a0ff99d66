// Stand-in for JEI's mezz.jei.api.gui.builder.IRecipeLayoutBuilder: written for this project from what mcgun calls.
package mezz.jei.api.gui.builder;

import mezz.jei.api.recipe.RecipeIngredientRole;

/** Where a category puts a recipe's slots (relative to the recipe's origin). */
public interface IRecipeLayoutBuilder {
    IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y);
}
