package de.elneren.mcgun.compat;

import de.elneren.mcgun.block.entity.custom.machines.MachineBlockEntity;
import de.elneren.mcgun.menu.custom.machines.MachineRecipeTransfer;
import de.elneren.mcgun.menu.custom.machines.MachinesMenu;
import de.elneren.mcgun.recipe.custom.machines.MachinesRecipe;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

/** Shared client decision for JEI transfer handlers; sends the request to the server. */
public final class MachineTransferClient {

    /**
     * Translucent red (ARGB) used to mark unsupplied slots.
     */
    public static final int MISSING_COLOR = 0x66FF0000;

    private MachineTransferClient() {
    }

    /**
     * The problem transferring {@code recipe} into {@code menu} would cause, or {@code null} if
     * it can proceed.
     */
    public static @Nullable Component checkMachine(final MachinesMenu menu, final MachinesRecipe recipe) {
        final MachineBlockEntity machine = MachineRecipeTransfer.machine(menu);
        // A menu that is not bound to a machine block entity is reported the same way as the wrong
        // machine type.
        if (machine == null || machine.getMachineType() != recipe.machine()) {
            return Component.translatable("jei.mcgun.transfer.wrong_machine");
        }
        // Tier is checked after machine type, so a wrong machine is reported first, even for a
        // steel-only recipe.
        if (!MachineRecipeTransfer.tierAllows(menu, recipe.tier())) {
            return Component.translatable("jei.mcgun.transfer.needs_steel");
        }
        // The menu has no input slots that fit these ingredients.
        if (MachineRecipeTransfer.targetSlots(menu, recipe.ingredients()) == null) {
            return Component.translatable("jei.mcgun.transfer.wrong_machine");
        }
        return null;
    }

    /** Input indices the player's inventory can't fully supply. */
    public static List<Integer> missing(final MachinesMenu menu, final MachinesRecipe recipe) {
        // Indices follow the order of recipe.ingredients().
        return MachineRecipeTransfer.missing(menu, recipe.ingredients());
    }

    /**
     * Asks the server to transfer the recipe by sending a menu button click that encodes the
     * recipe id and whether to transfer the maximum amount.
     */
    public static void send(final MachinesMenu menu, final Identifier recipeId, final boolean max) {
        final Minecraft mc = Minecraft.getInstance();
        // gameMode is null outside a world. The request is then dropped without any message.
        if (mc.gameMode != null) {
            // The recipe id and the max flag are packed into one button id. The server has to
            // decode it with the same MachineRecipeTransfer scheme.
            mc.gameMode.handleInventoryButtonClick(menu.containerId, MachineRecipeTransfer.buttonId(recipeId, max));
        }
    }
}
