// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeBookCategory: written for this project from what mcgun calls.
package net.minecraft.world.item.crafting;

/** A tab of the recipe book. */
public record RecipeBookCategory(String name) {
}
