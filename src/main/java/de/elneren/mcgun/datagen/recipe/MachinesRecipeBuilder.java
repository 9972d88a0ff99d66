/*
 * Builds machine recipes for data generation. A static machine factory fixes the category, machine
 * type, tier, progress length and result. Chained calls then add up to four counted inputs or
 * catalysts, the hot flag, copy indices, a group and unlock criteria. save snapshots this state
 * into a MachinesRecipe and passes it to the RecipeOutput with its unlock advancement.
 */
package de.elneren.mcgun.datagen.recipe;

import de.elneren.mcgun.recipe.custom.machines.CountedIngredient;
import de.elneren.mcgun.recipe.custom.machines.MachineTier;
import de.elneren.mcgun.recipe.custom.machines.MachineType;
import de.elneren.mcgun.recipe.custom.machines.MachinesRecipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.Criterion;
import net.minecraft.data.recipes.RecipeBuilder;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeUnlockAdvancementBuilder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.ItemLike;

import org.jspecify.annotations.Nullable;

public class MachinesRecipeBuilder implements RecipeBuilder {
    private final RecipeCategory category;
    private final MachineType machine;
    private final MachineTier tier;
    private final int maxProgress;
    private final ItemStackTemplate result;
    /**
     * input and catalyst both append to this list, in call order, and share the limit of four
     * entries.
     */
    private final List<CountedIngredient> ingredients = new ArrayList<>();
    private final RecipeUnlockAdvancementBuilder advancementBuilder = new RecipeUnlockAdvancementBuilder();
    @Nullable
    private String group;

    private boolean hot = false;
    /**
     * Defaults to an empty list; each copyFrom call replaces it instead of appending.
     */
    private List<Integer> copyFrom = List.of();

    private MachinesRecipeBuilder(RecipeCategory category, MachineType machine, MachineTier tier, int maxProgress, ItemStackTemplate result) {
        this.category = category;
        this.machine = machine;
        this.tier = tier;
        this.maxProgress = maxProgress;
        this.result = result;
    }

    public static MachinesRecipeBuilder machine(
            RecipeCategory category,
            MachineType machine,
            MachineTier tier,
            int maxProgress,
            ItemLike result,
            int count
    ) {
        return new MachinesRecipeBuilder(
                category,
                machine,
                tier,
                maxProgress,
                new ItemStackTemplate(result.asItem(), count)
        );
    }

    public static MachinesRecipeBuilder machine(
            RecipeCategory category,
            MachineType machine,
            MachineTier tier,
            int maxProgress,
            ItemStackTemplate result
    ) {
        return new MachinesRecipeBuilder(
                category,
                machine,
                tier,
                maxProgress,
                result
        );
    }

    /**
     * Shortcut for a result count of 1; for example, machine(c, m, t, 200, item) yields one item.
     */
    public static MachinesRecipeBuilder machine(
            RecipeCategory category,
            MachineType machine,
            MachineTier tier,
            int maxProgress,
            ItemLike result
    ) {
        return machine(category, machine, tier, maxProgress, result, 1);
    }

    public MachinesRecipeBuilder input(ItemLike item, int count) {
        return input(Ingredient.of(item), count);
    }

    /**
     * The limit counts catalysts as well, so after three inputs and one catalyst the next call
     * throws. The count value itself is not checked.
     */
    public MachinesRecipeBuilder input(Ingredient ingredient, int count) {
        if (ingredients.size() >= 4)
            throw new IllegalStateException("Maximal 4 Inputs");
        ingredients.add(new CountedIngredient(ingredient, count));
        return this;
    }

    @Override
    public RecipeBuilder unlockedBy(String name, Criterion<?> criterion) {
        advancementBuilder.unlockedBy(name, criterion);
        return this;
    }

    public MachinesRecipeBuilder catalyst(ItemLike item) {
        if (ingredients.size() >= 4)
            throw new IllegalStateException("Maximal 4 Inputs");
        // Catalysts always take a count of 1 and use the three-argument CountedIngredient form
        // with false, unlike input.
        ingredients.add(new CountedIngredient(Ingredient.of(item), 1, false));
        return this;
    }

    public MachinesRecipeBuilder hot() {
        this.hot = true;
        return this;
    }

    public MachinesRecipeBuilder copyFrom(Integer... indices) {
        // List.of copies the varargs array and throws on a null element.
        this.copyFrom = List.of(indices);
        return this;
    }

    @Override
    public RecipeBuilder group(@Nullable String group) {
        this.group = group;
        return this;
    }

    @Override
    public ResourceKey<Recipe<?>> defaultId() {
        // The default id is derived from the result template, so two recipes with the same result
        // need explicit ids.
        return RecipeBuilder.getDefaultRecipeId(result);
    }

    @Override
    public void save(RecipeOutput output, ResourceKey<Recipe<?>> id) {
        // List.copyOf freezes the inputs, so changing the builder after save does not alter the
        // recipe that was emitted.
        MachinesRecipe recipe = new MachinesRecipe(
                machine,
                tier,
                maxProgress,
                List.copyOf(ingredients),
                hot,
                result,
                copyFrom
        );

        output.accept(id, recipe, advancementBuilder.build(output, id, category));
    }
}
