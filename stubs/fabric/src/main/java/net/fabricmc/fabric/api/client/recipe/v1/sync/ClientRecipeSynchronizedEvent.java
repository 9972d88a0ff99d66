// Stand-in for Fabric API's net.fabricmc.fabric.api.client.recipe.v1.sync.ClientRecipeSynchronizedEvent: written for this project from what mcgun calls.
package net.fabricmc.fabric.api.client.recipe.v1.sync;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.client.Minecraft;

public final class ClientRecipeSynchronizedEvent {
    /** Posted on the client each time it has received the synchronized recipes from the server. */
    public static final Event<Synchronized> EVENT = EventFactory.createArrayBacked(Synchronized.class,
            listeners -> (client, recipes) -> {
                for (Synchronized listener : listeners) {
                    listener.onRecipesSynchronized(client, recipes);
                }
            });

    private ClientRecipeSynchronizedEvent() {}

    @FunctionalInterface
    public interface Synchronized {
        void onRecipesSynchronized(Minecraft client, SynchronizedRecipes recipes);
    }
}
