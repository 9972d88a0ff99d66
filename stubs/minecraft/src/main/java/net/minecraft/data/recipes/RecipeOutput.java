// Stand-in for Minecraft's net.minecraft.data.recipes.RecipeOutput: written for this project from what mcgun calls.
package net.minecraft.data.recipes;

public interface RecipeOutput {

}
