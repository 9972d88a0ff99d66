// Stand-in for REI's me.shedaniel.rei.api.client.registry.category.CategoryRegistry: written for this project from what mcgun calls.
package me.shedaniel.rei.api.client.registry.category;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.entry.EntryStack;

/** The categories in the order added, and the workstations (the blocks that make a category's recipes). */
public class CategoryRegistry {
    private final Map<CategoryIdentifier<?>, DisplayCategory<?>> categories = new LinkedHashMap<>();
    private final Map<CategoryIdentifier<?>, List<EntryStack<?>>> workstations = new HashMap<>();

    public void add(DisplayCategory<?> category) {
        categories.put(category.getCategoryIdentifier(), category);
    }

    public void addWorkstations(CategoryIdentifier<?> category, EntryStack<?>... stations) {
        workstations.computeIfAbsent(category, c -> new ArrayList<>()).addAll(List.of(stations));
    }

    public Collection<DisplayCategory<?>> getCategories() {
        return categories.values();
    }

    public DisplayCategory<?> get(CategoryIdentifier<?> category) {
        return categories.get(category);
    }

    public List<EntryStack<?>> getWorkstations(CategoryIdentifier<?> category) {
        return workstations.getOrDefault(category, List.of());
    }
}
