// Stand-in for JEI's mezz.jei.api.gui.handlers.IGuiContainerHandler: written for this project from what mcgun calls.
package mezz.jei.api.gui.handlers;

import java.util.Collection;
import java.util.List;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

/** What JEI asks of a container screen; the mouse is relative to the screen's panel. */
public interface IGuiContainerHandler<T extends AbstractContainerScreen<?>> {
    default Collection<IGuiClickableArea> getGuiClickableAreas(T screen, double guiMouseX, double guiMouseY) {
        return List.of();
    }
}
