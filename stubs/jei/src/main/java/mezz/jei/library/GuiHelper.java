// Stand-in for JEI's drawables (mezz.jei.api.helpers.IGuiHelper's implementation): written for this project from what mcgun calls.
package mezz.jei.library;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableAnimated;
import mezz.jei.api.gui.drawable.IDrawableBuilder;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.ingredients.IIngredientType;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/** Texture regions blitted and item stacks drawn into the recording GuiGraphicsExtractor. */
final class GuiHelper implements IGuiHelper {
    @Override
    public IDrawable createDrawable(Identifier texture, int u, int v, int width, int height) {
        Builder region = new Builder(texture, u, v, width, height);
        return (g, x, y) -> region.blit(g, x, y, 0, 0, width, height);
    }

    @Override
    public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
        // The ingredient is cast to ItemStack whatever its type, so this stub draws only item
        // stacks and throws a ClassCastException when any other ingredient is drawn, whereas JEI
        // draws every registered ingredient type through that type's renderer.
        return (g, x, y) -> g.item((ItemStack) ingredient, x, y);
    }

    @Override
    public IDrawableBuilder drawableBuilder(Identifier texture, int u, int v, int width, int height) {
        return new Builder(texture, u, v, width, height);
    }

    private static final class Builder implements IDrawableBuilder {
        private final Identifier texture;
        private final int u, v, width, height;
        private int textureWidth = 256, textureHeight = 256;

        Builder(Identifier texture, int u, int v, int width, int height) {
            this.texture = texture;
            this.u = u;
            this.v = v;
            this.width = width;
            this.height = height;
        }

        @Override
        public IDrawableBuilder setTextureSize(int width, int height) {
            textureWidth = width;
            textureHeight = height;
            return this;
        }

        /** The shown part follows the client level's game time; inverted it shrinks instead of growing. */
        @Override
        public IDrawableAnimated buildAnimated(int ticksPerCycle, IDrawableAnimated.StartDirection start, boolean inverted) {
            return (g, x, y) -> {
                float part = (float) (Minecraft.getInstance().level.getGameTime() % ticksPerCycle) / ticksPerCycle;
                boolean left = start == IDrawableAnimated.StartDirection.LEFT;
                int full = left ? width : height;
                int shown = Math.round(full * (inverted ? 1 - part : part));
                // Growing, the part keeps to the start edge; shrinking, it keeps to the far one.
                int off = inverted ? full - shown : 0;
                if (left) blit(g, x, y, off, 0, shown, height);
                else blit(g, x, y, 0, off, width, shown);
            };
        }

        void blit(GuiGraphicsExtractor g, int x, int y, int dx, int dy, int w, int h) {
            g.blit(RenderPipelines.GUI_TEXTURED, texture, x + dx, y + dy, u + dx, v + dy, w, h, textureWidth, textureHeight);
        }
    }
}
