// Stand-in for JEI's mezz.jei.api.runtime.IIngredientManager: written for this project from what mcgun calls.
package mezz.jei.api.runtime;

import java.util.Collection;

import mezz.jei.api.ingredients.IIngredientType;

/** The ingredients JEI lists. */
public interface IIngredientManager {
    <V> void removeIngredientsAtRuntime(IIngredientType<V> type, Collection<V> ingredients);
}
