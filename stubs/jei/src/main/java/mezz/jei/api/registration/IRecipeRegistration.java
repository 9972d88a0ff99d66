// Stand-in for JEI's mezz.jei.api.registration.IRecipeRegistration: written for this project from what mcgun calls.
package mezz.jei.api.registration;

import java.util.List;

import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.types.IRecipeType;

import net.minecraft.network.chat.Component;

public interface IRecipeRegistration {
    /** The type needs a category, registered in the step before. */
    <T> void addRecipes(IRecipeType<T> recipeType, List<T> recipes);

    /** An info page shown for each of the ingredients. */
    <T> void addIngredientInfo(List<T> ingredients, IIngredientType<T> type, Component... lines);
}
