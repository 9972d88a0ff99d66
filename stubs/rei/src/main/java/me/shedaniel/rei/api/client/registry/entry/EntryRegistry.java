// Stand-in for REI's me.shedaniel.rei.api.client.registry.entry.EntryRegistry: written for this project from what mcgun calls.
package me.shedaniel.rei.api.client.registry.entry;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.api.common.util.EntryStacks;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** The entry list: every item, less the entries plugins remove. */
public class EntryRegistry {
    private final List<EntryStack<?>> entries = new ArrayList<>();

    public EntryRegistry() {
        for (Item item : BuiltInRegistries.ITEM) if (item != Items.AIR) entries.add(EntryStacks.of(item));
    }

    public void removeEntry(EntryStack<?> stack) {
        entries.removeIf(e -> e.getValue() instanceof ItemStack a && stack.getValue() instanceof ItemStack b && ItemStack.isSameItemSameComponents(a, b));
    }

    public List<EntryStack<?>> getEntryStacks() {
        return entries;
    }
}
