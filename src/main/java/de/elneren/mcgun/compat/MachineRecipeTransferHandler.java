/*
 * Connects JEI's transfer button to machine menus. transferRecipe first asks MachineTransferClient
 * whether the open machine can take the recipe, and turns a refusal into a user error. On a real
 * transfer it only sends the request to the server. On a preview it maps the input indices the
 * inventory can't supply onto the recipe's input slot views and returns MissingItems. MissingItems
 * is a cosmetic error that tints those slots and explains the shortage in a tooltip.
 */
package de.elneren.mcgun.compat;

import de.elneren.mcgun.menu.custom.machines.MachinesMenu;
import de.elneren.mcgun.recipe.custom.machines.MachinesRecipe;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mezz.jei.api.gui.builder.ITooltipBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;
import mezz.jei.api.recipe.types.IRecipeType;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.joml.Matrix3x2fStack;
import org.jspecify.annotations.Nullable;

/** Lets JEI's recipe-transfer button feed a machine recipe's ingredients into the open machine. */
public class MachineRecipeTransferHandler<C extends MachinesMenu>
        implements IRecipeTransferHandler<C, RecipeHolder<MachinesRecipe>> {

    /**
     * These three values are set by the caller, and the getters and error creation below use them
     * unchanged.
     */
    private final Class<? extends C> menuClass;
    private final IRecipeType<RecipeHolder<MachinesRecipe>> recipeType;
    private final IRecipeTransferHandlerHelper helper;

    public MachineRecipeTransferHandler(final Class<? extends C> menuClass,
                                        final IRecipeType<RecipeHolder<MachinesRecipe>> recipeType,
                                        final IRecipeTransferHandlerHelper helper) {
        this.menuClass = menuClass;
        this.recipeType = recipeType;
        this.helper = helper;
    }

    @Override
    public Class<? extends C> getContainerClass() {
        return menuClass;
    }

    @Override
    public Optional<MenuType<C>> getMenuType() {
        // No menu type is supplied; the handler is bound to its menu only through menuClass.
        return Optional.empty();
    }

    @Override
    public IRecipeType<RecipeHolder<MachinesRecipe>> getRecipeType() {
        return recipeType;
    }

    @Override
    public @Nullable IRecipeTransferError transferRecipe(final C menu, final RecipeHolder<MachinesRecipe> holder,
                                                         final IRecipeSlotsView slots, final Player player,
                                                         final boolean maxTransfer, final boolean doTransfer) {
        final MachinesRecipe recipe = holder.value();
        // The check runs before both preview and transfer, so a wrong machine, too low a tier or
        // unfitting slots stop the process before any request is sent.
        final Component problem = MachineTransferClient.checkMachine(menu, recipe);
        if (problem != null) {
            return helper.createUserErrorWithTooltip(problem);
        }
        if (doTransfer) {
            // maxTransfer is forwarded to the server together with the recipe id in the button
            // click.
            MachineTransferClient.send(menu, holder.id().identifier(), maxTransfer);
            // The server performs the transfer; null reports success to JEI.
            return null;
        }
        // Preview only: highlight every input the player's inventory can't fully supply.
        final List<Integer> missing = MachineTransferClient.missing(menu, recipe);
        // When nothing is missing, null is returned, which means there is no error at all.
        if (missing.isEmpty()) {
            return null;
        }
        final List<IRecipeSlotView> inputs = slots.getSlotViews(RecipeIngredientRole.INPUT);
        final List<IRecipeSlotView> missingSlots = new ArrayList<>();
        // Indices beyond the shown input slots are dropped: missing [0, 3] with three inputs
        // highlights only slot 0. If every index is dropped, an empty MissingItems is still
        // returned, with a hint of 0.
        for (final int i : missing) {
            if (i < inputs.size()) {
                missingSlots.add(inputs.get(i));
            }
        }
        return new MissingItems(missingSlots);
    }

    /**
     * Cosmetic transfer error that tints the recipe slots the player can't supply and explains
     * the shortage in the tooltip.
     */
    private record MissingItems(List<IRecipeSlotView> slots) implements IRecipeTransferError {

        @Override
        public Type getType() {
            return Type.COSMETIC; // does not block the transfer
        }

        // Translucent amber for the transfer button.
        @Override
        public int getButtonHighlightColor() {
            return 0x80FFA000;
        }

        @Override
        public void showError(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY,
                              final IRecipeSlotsView recipeSlotsView, final int recipeX, final int recipeY) {
            final Matrix3x2fStack pose = graphics.pose();
            // Shifts drawing to the recipe's origin so the slot highlights line up with the
            // recipe, and pops afterwards so later drawing is not offset.
            pose.pushMatrix();
            pose.translate(recipeX, recipeY);
            for (final IRecipeSlotView slot : slots) {
                slot.drawHighlight(graphics, MachineTransferClient.MISSING_COLOR);
            }
            pose.popMatrix();
        }

        @Override
        public void getTooltip(final ITooltipBuilder tooltip) {
            tooltip.add(Component.translatable("jei.mcgun.transfer.missing")
                    .withStyle(ChatFormatting.RED));
            tooltip.add(Component.translatable("jei.mcgun.transfer.partial")
                    .withStyle(ChatFormatting.GRAY));
        }

        @Override
        public int getMissingCountHint() {
            // This is the number of highlighted slots, not the number of missing items.
            return slots.size();
        }
    }
}
