// Stand-in for JEI's mezz.jei.api.recipe.transfer.IRecipeTransferError: written for this project from what mcgun calls.
package mezz.jei.api.recipe.transfer;

import mezz.jei.api.gui.builder.ITooltipBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/** Why the transfer button can't (USER_FACING) or can only partly (COSMETIC) move the recipe. */
public interface IRecipeTransferError {
    enum Type {
        USER_FACING, COSMETIC
    }

    Type getType();

    /** The button's tint (ARGB), 0 for none. */
    default int getButtonHighlightColor() {
        return 0;
    }

    /** Drawn while the button is hovered; the recipe's origin is at (recipeX, recipeY). */
    default void showError(GuiGraphicsExtractor graphics, int mouseX, int mouseY, IRecipeSlotsView recipeSlotsView, int recipeX, int recipeY) {
    }

    default void getTooltip(ITooltipBuilder tooltip) {
    }

    default int getMissingCountHint() {
        return 0;
    }
}
