// Stand-in for REI's me.shedaniel.rei.api.common.util.EntryIngredients: written for this project from what mcgun calls.
package me.shedaniel.rei.api.common.util;

import java.util.Collection;
import java.util.List;

import me.shedaniel.rei.api.common.entry.EntryIngredient;

import net.minecraft.world.item.ItemStack;

public final class EntryIngredients {
    private EntryIngredients() {
    }

    public static EntryIngredient of(ItemStack stack) {
        return ofItemStacks(List.of(stack));
    }

    public static EntryIngredient ofItemStacks(Collection<ItemStack> stacks) {
        return new EntryIngredient(stacks.stream().map(EntryStacks::of).toList());
    }
}
