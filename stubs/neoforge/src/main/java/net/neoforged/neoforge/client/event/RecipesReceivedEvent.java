// Stand-in for NeoForge's net.neoforged.neoforge.client.event.RecipesReceivedEvent: written for this project from what mcgun calls.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.item.crafting.RecipeMap;
import net.neoforged.bus.api.Event;

/** Posted on the game bus on the client when it has received the recipes the server sent. */
public class RecipesReceivedEvent extends Event {
    private final RecipeMap recipeMap;

    public RecipesReceivedEvent(RecipeMap recipeMap) {
        this.recipeMap = recipeMap;
    }

    public RecipeMap getRecipeMap() {
        return recipeMap;
    }
}
