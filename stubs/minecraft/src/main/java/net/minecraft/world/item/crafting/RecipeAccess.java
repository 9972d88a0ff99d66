// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeAccess: written for this project from what mcgun calls.
package net.minecraft.world.item.crafting;

import java.util.Collection;

/** The recipes a side knows (the server's all, a client's the synced ones). */
public interface RecipeAccess {
    Collection<RecipeHolder<?>> getRecipes();
}
