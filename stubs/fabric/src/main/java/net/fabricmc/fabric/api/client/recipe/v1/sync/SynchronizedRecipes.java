// Stand-in for Fabric API's net.fabricmc.fabric.api.client.recipe.v1.sync.SynchronizedRecipes: written for this project from what mcgun calls.
package net.fabricmc.fabric.api.client.recipe.v1.sync;

import java.util.Collection;
import java.util.List;

import net.minecraft.world.item.crafting.RecipeHolder;

/** The recipes a client received: those whose serializer the server marked as synchronized. */
public record SynchronizedRecipes(Collection<RecipeHolder<?>> recipes) {
    public SynchronizedRecipes {
        recipes = List.copyOf(recipes);
    }
}
