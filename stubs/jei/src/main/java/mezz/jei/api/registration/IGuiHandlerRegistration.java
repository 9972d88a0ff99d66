// Stand-in for JEI's mezz.jei.api.registration.IGuiHandlerRegistration: written for this project from what mcgun calls.
package mezz.jei.api.registration;

import mezz.jei.api.gui.handlers.IGuiContainerHandler;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

public interface IGuiHandlerRegistration {
    /** The handler serves screens of the class and its subclasses. */
    <T extends AbstractContainerScreen<?>> void addGuiContainerHandler(Class<? extends T> screenClass, IGuiContainerHandler<T> handler);
}
