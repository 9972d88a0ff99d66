// Stand-in for REI's me.shedaniel.rei.api.client.plugins.REIClientPlugin: written for this project from what mcgun calls.
package me.shedaniel.rei.api.client.plugins;

import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.client.registry.entry.EntryRegistry;
import me.shedaniel.rei.api.client.registry.screen.ScreenRegistry;
import me.shedaniel.rei.api.client.registry.transfer.TransferHandlerRegistry;

/** A client plugin; REI calls these on every reload, in this order. */
public interface REIClientPlugin {
    default void registerCategories(CategoryRegistry registry) {
    }

    default void registerDisplays(DisplayRegistry registry) {
    }

    default void registerScreens(ScreenRegistry registry) {
    }

    default void registerTransferHandlers(TransferHandlerRegistry registry) {
    }

    default void registerEntries(EntryRegistry registry) {
    }
}
