// Stand-in for REI's me.shedaniel.rei.api.client.registry.display.DisplayRegistry: written for this project from what mcgun calls.
package me.shedaniel.rei.api.client.registry.display;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;

/** The displays by category, in the order added. */
public class DisplayRegistry {
    private final Map<CategoryIdentifier<?>, List<Display>> displays = new LinkedHashMap<>();

    public void add(Display display) {
        displays.computeIfAbsent(display.getCategoryIdentifier(), c -> new ArrayList<>()).add(display);
    }

    public List<Display> get(CategoryIdentifier<?> category) {
        return displays.getOrDefault(category, List.of());
    }
}
