// Stand-in for JEI's mezz.jei.api.ingredients.IIngredientType: written for this project from what mcgun calls.
package mezz.jei.api.ingredients;

/** The kind of an ingredient (item stacks); it types the ingredients passed with it. */
public interface IIngredientType<T> {
}
