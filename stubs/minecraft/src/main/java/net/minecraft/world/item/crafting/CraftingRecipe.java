// Stand-in for Minecraft's net.minecraft.world.item.crafting.CraftingRecipe: written for this project from what mcgun calls.
package net.minecraft.world.item.crafting;

/** A recipe of the crafting grid. */
public interface CraftingRecipe extends Recipe<CraftingInput> {
}
