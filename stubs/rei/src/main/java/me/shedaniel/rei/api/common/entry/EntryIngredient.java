// Stand-in for REI's me.shedaniel.rei.api.common.entry.EntryIngredient: written for this project from what mcgun calls.
package me.shedaniel.rei.api.common.entry;

import java.util.AbstractList;
import java.util.List;

/** The stacks one slot of a display may show. */
public final class EntryIngredient extends AbstractList<EntryStack<?>> {
    private final List<EntryStack<?>> stacks;

    public EntryIngredient(List<? extends EntryStack<?>> stacks) {
        this.stacks = List.copyOf(stacks);
    }

    @Override
    public EntryStack<?> get(int index) {
        return stacks.get(index);
    }

    @Override
    public int size() {
        return stacks.size();
    }
}
