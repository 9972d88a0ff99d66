// Stand-in for NeoForge's net.neoforged.neoforge.event.OnDatapackSyncEvent: written for this project from what mcgun calls.
package net.neoforged.neoforge.event;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.bus.api.Event;

/** Posted when data is sent to a joining player or, after a reload, to all; the host sends the recipes of the types asked for. */
public class OnDatapackSyncEvent extends Event {
    private final Set<RecipeType<?>> recipeTypes = new LinkedHashSet<>();

    public void sendRecipes(RecipeType<?>... types) {
        Collections.addAll(recipeTypes, types);
    }

    /** The recipe types to send, in the order asked. */
    public Set<RecipeType<?>> getRecipeTypes() {
        return Collections.unmodifiableSet(recipeTypes);
    }
}
