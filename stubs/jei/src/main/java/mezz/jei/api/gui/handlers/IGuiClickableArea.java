// Stand-in for JEI's mezz.jei.api.gui.handlers.IGuiClickableArea: written for this project from what mcgun calls.
package mezz.jei.api.gui.handlers;

import java.util.List;

import mezz.jei.api.recipe.types.IRecipeType;

/** An area of a screen (relative to its panel) that opens recipe types when clicked. */
public interface IGuiClickableArea {
    boolean contains(double x, double y);

    List<IRecipeType<?>> recipeTypes();

    static IGuiClickableArea createBasic(int x, int y, int width, int height, IRecipeType<?>... types) {
        return new Basic(x, y, width, height, List.of(types));
    }

    record Basic(int x, int y, int width, int height, List<IRecipeType<?>> recipeTypes) implements IGuiClickableArea {
        @Override
        public boolean contains(double mx, double my) {
            return mx >= x && mx < x + width && my >= y && my < y + height;
        }
    }
}
