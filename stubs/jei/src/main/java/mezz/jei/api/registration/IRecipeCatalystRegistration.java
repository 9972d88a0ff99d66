// Stand-in for JEI's mezz.jei.api.registration.IRecipeCatalystRegistration: written for this project from what mcgun calls.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.types.IRecipeType;

import net.minecraft.world.item.ItemStack;

public interface IRecipeCatalystRegistration {
    /** The stations (blocks as items) shown beside the type's recipes. */
    void addCraftingStation(IRecipeType<?> recipeType, ItemStack... stations);
}
