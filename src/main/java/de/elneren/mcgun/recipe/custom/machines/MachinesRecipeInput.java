package de.elneren.mcgun.recipe.custom.machines;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

/** The input slots of a machine, with the machine's type and tier that recipes check. */
public record MachinesRecipeInput(List<ItemStack> items, MachineType machine, MachineTier tier) implements RecipeInput {

    @Override
    public ItemStack getItem(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
