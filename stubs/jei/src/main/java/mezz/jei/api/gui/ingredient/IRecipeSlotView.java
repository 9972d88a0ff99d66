// Stand-in for JEI's mezz.jei.api.gui.ingredient.IRecipeSlotView: written for this project from what mcgun calls.
package mezz.jei.api.gui.ingredient;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public interface IRecipeSlotView {
    /** Fills the slot's 16 x 16 area with the colour (ARGB). */
    void drawHighlight(GuiGraphicsExtractor graphics, int color);
}
