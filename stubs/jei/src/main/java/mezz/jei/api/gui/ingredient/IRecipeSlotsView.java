// Stand-in for JEI's mezz.jei.api.gui.ingredient.IRecipeSlotsView: written for this project from what mcgun calls.
package mezz.jei.api.gui.ingredient;

import java.util.List;

import mezz.jei.api.recipe.RecipeIngredientRole;

/** The slots of one laid-out recipe. */
public interface IRecipeSlotsView {
    /** The slots of a role, in the order the category added them. */
    List<IRecipeSlotView> getSlotViews(RecipeIngredientRole role);
}
