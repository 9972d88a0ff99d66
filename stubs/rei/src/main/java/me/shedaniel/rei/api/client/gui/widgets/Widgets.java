// Stand-in for REI's me.shedaniel.rei.api.client.gui.widgets.Widgets: written for this project from what mcgun calls.
package me.shedaniel.rei.api.client.gui.widgets;

import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public final class Widgets {
    private Widgets() {
    }

    /** The panel behind a display. */
    public static Widget createRecipeBase(Rectangle bounds) {
        // This stub draws a flat grey fill, unlike REI, which draws a textured panel with a
        // border.
        return (g, mouseX, mouseY, delta) -> g.fill(bounds.x, bounds.y, bounds.x + bounds.width, bounds.y + bounds.height, 0xFFC6C6C6);
    }

    public static Widget createTexturedWidget(Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        return (g, mouseX, mouseY, delta) -> g.blit(RenderPipelines.GUI_TEXTURED, texture, x, y, u, v, width, height, textureWidth, textureHeight);
    }

    public static Widget createDrawableWidget(DrawableConsumer drawable) {
        return drawable::render;
    }

    public static Slot createSlot(Point pos) {
        return new Slot(pos);
    }

    public interface DrawableConsumer {
        void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta);
    }
}
