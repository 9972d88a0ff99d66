// Stand-in for Minecraft's net.minecraft.data.recipes.RecipeProvider: written for this project from what mcgun calls.
package net.minecraft.data.recipes;

public abstract class RecipeProvider {

}
