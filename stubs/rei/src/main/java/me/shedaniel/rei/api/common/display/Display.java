// Stand-in for REI's me.shedaniel.rei.api.common.display.Display: written for this project from what mcgun calls.
package me.shedaniel.rei.api.common.display;

import java.util.List;
import java.util.Optional;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.entry.EntryIngredient;

import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

/** One recipe as REI shows it: input and output slots, its category and where it came from. */
public interface Display {
    List<EntryIngredient> getInputEntries();

    List<EntryIngredient> getOutputEntries();

    /** The inputs a transfer must find; all inputs unless the display says otherwise. */
    default List<EntryIngredient> getRequiredEntries() {
        return getInputEntries();
    }

    CategoryIdentifier<?> getCategoryIdentifier();

    Optional<Identifier> getDisplayLocation();

    /** How the display is sent between server and client; null: never sent. */
    @Nullable DisplaySerializer<? extends Display> getSerializer();
}
