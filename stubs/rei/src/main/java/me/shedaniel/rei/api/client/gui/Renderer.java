// Stand-in for REI's me.shedaniel.rei.api.client.gui.Renderer: written for this project from what mcgun calls.
package me.shedaniel.rei.api.client.gui;

import me.shedaniel.math.Rectangle;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/** Anything REI draws in a box (entries, category icons). */
public interface Renderer {
    void render(GuiGraphicsExtractor graphics, Rectangle bounds, int mouseX, int mouseY, float delta);
}
