// Stand-in for JEI's mezz.jei.api.gui.drawable.IDrawable: written for this project from what mcgun calls.
package mezz.jei.api.gui.drawable;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public interface IDrawable {
    void draw(GuiGraphicsExtractor graphics, int x, int y);
}
