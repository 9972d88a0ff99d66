/*
 * Wraps one machine recipe as an REI display whose inputs list each counted ingredient's matching
 * items at the required count, followed by one fuel entry when the machine burns fuel. The output
 * is a single entry and the display location is the recipe id, which the transfer handler later
 * sends to the machine. Required entries exclude the fuel, and the category follows the recipe's
 * machine type.
 */
package de.elneren.mcgun.compat.rei;

import de.elneren.mcgun.compat.MachineRecipeSource;
import de.elneren.mcgun.recipe.custom.machines.CountedIngredient;
import de.elneren.mcgun.recipe.custom.machines.MachineType;
import de.elneren.mcgun.recipe.custom.machines.MachinesRecipe;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.display.DisplaySerializer;
import me.shedaniel.rei.api.common.display.basic.BasicDisplay;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.util.EntryIngredients;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.jspecify.annotations.Nullable;

/**
 * One display per Machining recipe, categorized by the recipe's machine.
 */
public class MachineReiDisplay extends BasicDisplay {

    private final MachinesRecipe recipe;

    public MachineReiDisplay(RecipeHolder<MachinesRecipe> recipe) {
        // The recipe id becomes the display location; the output stack is created once, here, for
        // the single output entry.
        super(inputs(recipe.value()), List.of(EntryIngredients.of(recipe.value().output().create())), Optional.of(recipe.id().identifier()));
        this.recipe = recipe.value();
    }

    private static List<EntryIngredient> inputs(MachinesRecipe recipe) {
        List<EntryIngredient> inputs = new ArrayList<>();
        // Each ingredient becomes one entry that cycles through all its matching items at the
        // counted amount.
        for (CountedIngredient counted : recipe.ingredients()) {
            inputs.add(EntryIngredients.ofItemStacks(counted.ingredient().items()
                    .map(holder -> new ItemStack(holder, counted.count())).toList()));
        }
        // Fuel is appended last, so a recipe with three ingredients and fuel yields entries 0 to 2
        // for ingredients and entry 3 for fuel.
        if (MachineRecipeSource.hasFuel(recipe.machine())) {
            inputs.add(EntryIngredients.ofItemStacks(MachineRecipeSource.fuels(recipe.hot())));
        }
        return inputs;
    }

    public MachinesRecipe recipe() {
        return this.recipe;
    }

    /**
     * The recipe ingredients only; the trailing fuel entry is left out.
     */
    @Override
    public List<EntryIngredient> getRequiredEntries() {
        // A view from index 0 up to the ingredient count, which drops the trailing fuel entry when
        // present and returns every input otherwise.
        return this.inputs.subList(0, this.recipe.ingredients().size());
    }

    @Override
    public CategoryIdentifier<?> getCategoryIdentifier() {
        return McGunReiClientPlugin.category(this.recipe.machine());
    }

    @Override
    public @Nullable DisplaySerializer<? extends Display> getSerializer() {
        return null;
    }

    public MachineType machine() {
        return this.recipe.machine();
    }
}
