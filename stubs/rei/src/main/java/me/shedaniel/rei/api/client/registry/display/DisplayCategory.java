// Stand-in for REI's me.shedaniel.rei.api.client.registry.display.DisplayCategory: written for this project from what mcgun calls.
package me.shedaniel.rei.api.client.registry.display;

import java.util.List;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.Renderer;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;

import net.minecraft.network.chat.Component;

/** A tab of displays: its title and icon, and the layout of each display in bounds of the given size. */
public interface DisplayCategory<T extends Display> {
    CategoryIdentifier<? extends T> getCategoryIdentifier();

    Component getTitle();

    Renderer getIcon();

    int getDisplayWidth(T display);

    int getDisplayHeight();

    List<Widget> setupDisplay(T display, Rectangle bounds);
}
