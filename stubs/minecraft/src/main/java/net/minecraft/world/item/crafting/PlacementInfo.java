// Stand-in for Minecraft's net.minecraft.world.item.crafting.PlacementInfo: written for this project from what mcgun calls.
package net.minecraft.world.item.crafting;

import java.util.List;

/** The ingredients the recipe book places for a recipe. */
public record PlacementInfo(List<Ingredient> ingredients) {
    public static PlacementInfo create(List<Ingredient> ingredients) {
        return new PlacementInfo(List.copyOf(ingredients));
    }

    public static PlacementInfo create(Ingredient ingredient) {
        return create(List.of(ingredient));
    }
}
