// Stand-in for JEI's mezz.jei.api.recipe.transfer.IRecipeTransferHandler: written for this project from what mcgun calls.
package mezz.jei.api.recipe.transfer;

import java.util.Optional;

import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.types.IRecipeType;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import org.jspecify.annotations.Nullable;

/** Moves a recipe's ingredients into an open menu of its class (and menu type, if given). */
public interface IRecipeTransferHandler<C extends AbstractContainerMenu, R> {
    Class<? extends C> getContainerClass();

    Optional<MenuType<C>> getMenuType();

    IRecipeType<R> getRecipeType();

    /** doTransfer false: only the check for the button; true: the click (maxTransfer with shift). Null: no error. */
    @Nullable IRecipeTransferError transferRecipe(C container, R recipe, IRecipeSlotsView recipeSlots, Player player,
                                                  boolean maxTransfer, boolean doTransfer);
}
