// Stand-in for Minecraft's net.minecraft.data.recipes.CraftingRecipeBuilder: written for this project from what mcgun calls.
package net.minecraft.data.recipes;

import net.minecraft.advancements.Criterion;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.ItemLike;

import org.jspecify.annotations.Nullable;

/** What the crafting-table builders share: result, group and unlock criteria. */
public abstract class CraftingRecipeBuilder implements RecipeBuilder {
    protected final ItemStackTemplate result;
    protected String group = "";
    private final RecipeCategory category;
    private final RecipeUnlockAdvancementBuilder advancement = new RecipeUnlockAdvancementBuilder();

    protected CraftingRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = new ItemStackTemplate(result.asItem(), count);
    }

    protected abstract Recipe<?> recipe();

    @Override
    public RecipeBuilder unlockedBy(String name, Criterion<?> criterion) {
        advancement.unlockedBy(name, criterion);
        return this;
    }

    @Override
    public RecipeBuilder group(@Nullable String group) {
        this.group = group == null ? "" : group;
        return this;
    }

    @Override
    public ResourceKey<Recipe<?>> defaultId() {
        return RecipeBuilder.getDefaultRecipeId(result);
    }

    @Override
    public void save(RecipeOutput output, ResourceKey<Recipe<?>> id) {
        // Saves even when no unlock criterion was added, whereas the game's crafting builders
        // throw when a recipe has no way of being obtained.
        output.accept(id, recipe(), advancement.build(output, id, category));
    }
}
