// Stand-in for REI's me.shedaniel.rei.api.client.gui.widgets.Widget: written for this project from what mcgun calls.
package me.shedaniel.rei.api.client.gui.widgets;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/** A part of a display's layout, drawn each frame. */
public interface Widget {
    void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta);
}
