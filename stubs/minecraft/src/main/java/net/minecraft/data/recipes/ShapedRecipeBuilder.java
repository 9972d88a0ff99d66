// Stand-in for Minecraft's net.minecraft.data.recipes.ShapedRecipeBuilder: written for this project from what mcgun calls.
package net.minecraft.data.recipes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.ItemLike;

/** A crafting recipe from pattern rows and the ingredients their symbols stand for. */
public class ShapedRecipeBuilder extends CraftingRecipeBuilder {
    private final List<String> rows = new ArrayList<>();
    private final Map<String, Ingredient> key = new LinkedHashMap<>();

    ShapedRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        super(category, result, count);
    }

    public ShapedRecipeBuilder pattern(String row) {
        rows.add(row);
        return this;
    }

    public ShapedRecipeBuilder define(char symbol, ItemLike item) {
        key.put(String.valueOf(symbol), Ingredient.of(item));
        return this;
    }

    @Override
    protected Recipe<?> recipe() {
        return new ShapedRecipe(group, key, rows, result);
    }
}
