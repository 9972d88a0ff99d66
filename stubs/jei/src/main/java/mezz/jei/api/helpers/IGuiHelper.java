// Stand-in for JEI's mezz.jei.api.helpers.IGuiHelper: written for this project from what mcgun calls.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableBuilder;
import mezz.jei.api.ingredients.IIngredientType;

import net.minecraft.resources.Identifier;

/** Makes drawables: texture regions (of 256 x 256 textures unless set) and ingredients. */
public interface IGuiHelper {
    IDrawable createDrawable(Identifier texture, int u, int v, int width, int height);

    <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient);

    IDrawableBuilder drawableBuilder(Identifier texture, int u, int v, int width, int height);
}
