// Stand-in for REI's me.shedaniel.rei.api.client.registry.transfer.TransferHandler: written for this project from what mcgun calls.
package me.shedaniel.rei.api.client.registry.transfer;

import java.util.List;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.api.common.display.Display;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.jspecify.annotations.Nullable;

/** Moves a display's inputs into the open menu: REI's "+" button, asked on hover and run on click. */
public interface TransferHandler {
    Result handle(Context context);

    /** Hovered (isActuallyCrafting false) or clicked; isStackedCrafting when shift is down. */
    record Context(boolean isActuallyCrafting, boolean isStackedCrafting, AbstractContainerMenu getMenu, Display getDisplay) {
    }

    /** Not applicable (the next handler is asked), failed with an error, or successful; with how the button shows it. */
    final class Result {
        private final boolean applicable;
        private final boolean successful;
        private final @Nullable Component error;
        private int color;
        private @Nullable TransferHandlerRenderer renderer;

        private Result(boolean applicable, boolean successful, @Nullable Component error) {
            this.applicable = applicable;
            this.successful = successful;
            this.error = error;
        }

        public static Result createNotApplicable() {
            return new Result(false, false, null);
        }

        public static Result createFailed(Component error) {
            return new Result(true, false, error);
        }

        public static Result createSuccessful() {
            return new Result(true, true, null);
        }

        public Result color(int color) {
            this.color = color;
            return this;
        }

        public Result tooltip(Component line) {
            return this;
        }

        public Result renderer(TransferHandlerRenderer renderer) {
            this.renderer = renderer;
            return this;
        }

        public boolean isApplicable() {
            return applicable;
        }

        public boolean isSuccessful() {
            return successful;
        }

        public @Nullable Component getError() {
            return error;
        }

        public int getColor() {
            return color;
        }

        public @Nullable TransferHandlerRenderer getRenderer() {
            return renderer;
        }
    }

    /** Draws over the display's widgets while the button is hovered. */
    interface TransferHandlerRenderer {
        void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta, List<Widget> widgets, Rectangle bounds, Display display);
    }
}
