// Stand-in for NeoForge's net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent: written for this project from what mcgun calls.
package net.neoforged.neoforge.event;

import java.util.Collection;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** Posted on each mod bus while a tab builds its contents; works on the tab's display and search lists. */
public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent {
    private final Collection<ItemStack> parentEntries;
    private final Collection<ItemStack> searchEntries;

    /** The two collections are the tab's own (mutable) display and search lists. */
    public BuildCreativeModeTabContentsEvent(Collection<ItemStack> parentEntries, Collection<ItemStack> searchEntries) {
        this.parentEntries = parentEntries;
        this.searchEntries = searchEntries;
    }

    /** Removes every entry with the stack's item and components from the lists the visibility names. */
    public void remove(ItemStack stack, CreativeModeTab.TabVisibility visibility) {
        if (visibility != CreativeModeTab.TabVisibility.SEARCH_TAB_ONLY) {
            parentEntries.removeIf(e -> ItemStack.isSameItemSameComponents(e, stack));
        }
        if (visibility != CreativeModeTab.TabVisibility.PARENT_TAB_ONLY) {
            searchEntries.removeIf(e -> ItemStack.isSameItemSameComponents(e, stack));
        }
    }
}
