// Stand-in for REI's me.shedaniel.rei.api.client.registry.screen.ScreenRegistry: written for this project from what mcgun calls.
package me.shedaniel.rei.api.client.registry.screen;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

/** The click areas: a rectangle on a container screen (relative to its panel) that opens categories. */
public class ScreenRegistry {
    private final List<ClickArea> clickAreas = new ArrayList<>();

    public void registerContainerClickArea(Rectangle area, Class<? extends AbstractContainerScreen<?>> screen, CategoryIdentifier<?>... categories) {
        clickAreas.add(new ClickArea(area, screen, List.of(categories)));
    }

    public List<ClickArea> getClickAreas() {
        return clickAreas;
    }

    public record ClickArea(Rectangle area, Class<?> screen, List<CategoryIdentifier<?>> categories) {
    }
}
