// Stand-in for JEI's mezz.jei.api.recipe.types.IRecipeType: written for this project from what mcgun calls.
package mezz.jei.api.recipe.types;

import net.minecraft.resources.Identifier;

/** Ties a category to its recipes, catalysts and handlers; equal when the ids are. */
public interface IRecipeType<T> {
    Identifier getUid();

    /** The class only fixes T. */
    static <T> IRecipeType<T> create(Identifier uid, Class<? extends T> recipeClass) {
        return new Basic<>(uid);
    }

    record Basic<T>(Identifier getUid) implements IRecipeType<T> {
    }
}
