/*
 * Handles REI's recipe transfer for machine menus, answering only when the open menu's block
 * entity is the same machine type as the display. It first asks the shared client transfer code
 * whether the machine can take the recipe and fails with that reason if not. On a real click it
 * sends the recipe id and the stacked flag; otherwise it previews, tinting recipe slots the player
 * cannot fill while still allowing a partial transfer.
 */
package de.elneren.mcgun.compat.rei;

import de.elneren.mcgun.block.entity.custom.machines.MachineBlockEntity;
import de.elneren.mcgun.compat.MachineTransferClient;
import de.elneren.mcgun.menu.custom.machines.MachineRecipeTransfer;
import de.elneren.mcgun.menu.custom.machines.MachinesMenu;

import java.util.List;
import java.util.Optional;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.widgets.Slot;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.api.client.registry.transfer.TransferHandler;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Recipe transfer (the "+" button): fills the open machine's recipe slots from the player's inventory
 * via the shared {@link MachineTransferClient} path.
 */
public class MachineReiTransferHandler implements TransferHandler {

    @Override
    public Result handle(Context context) {
        // Any other menu or display type is left to other handlers.
        if (!(context.getMenu() instanceof MachinesMenu menu && context.getDisplay() instanceof MachineReiDisplay display)) {
            return Result.createNotApplicable();
        }
        MachineBlockEntity machine = MachineRecipeTransfer.machine(menu);
        // A menu without a machine block entity, or one of another type, cannot take this recipe.
        if (machine == null || machine.getMachineType() != display.machine()) {
            return Result.createNotApplicable();
        }
        // The display location holds the recipe id that the send call transfers.
        Optional<Identifier> id = display.getDisplayLocation();
        if (id.isEmpty()) {
            return Result.createNotApplicable();
        }

        // A non-null component is the reason the machine cannot take the recipe; it is shown as
        // the failure text.
        Component problem = MachineTransferClient.checkMachine(menu, display.recipe());
        if (problem != null) {
            return Result.createFailed(problem);
        }
        if (context.isActuallyCrafting()) {
            // The stacked-crafting flag is passed on unchanged to request moving more than one
            // set.
            MachineTransferClient.send(menu, id.get(), context.isStackedCrafting());
            return Result.createSuccessful();
        }
        // Preview: tint the recipe slots that can't be filled from what the player carries.
        List<Integer> missing = MachineTransferClient.missing(menu, display.recipe());
        // Nothing missing, so the plain success shows no tint or extra tooltip.
        if (missing.isEmpty()) {
            return Result.createSuccessful();
        }
        // Still successful so the button remains usable for a partial fill; the colour is orange
        // at half alpha.
        return Result.createSuccessful()
                .color(0x80FFA000)
                .tooltip(Component.translatable("jei.mcgun.transfer.missing").withStyle(ChatFormatting.RED))
                .tooltip(Component.translatable("jei.mcgun.transfer.partial").withStyle(ChatFormatting.GRAY))
                .renderer((graphics, mouseX, mouseY, delta, widgets, bounds, d) -> {
                    // Recipe slots are the first markInput() slots, in display order; the fuel slot follows them.
                    int index = 0;
                    // Only slots marked as input (notice mark 1) advance the index, so index
                    // matches the ingredient position used by missing; the fuel slot comes after
                    // them and gets the index equal to the ingredient count.
                    for (Widget widget : widgets) {
                        if (widget instanceof Slot slot && slot.getNoticeMark() == 1) {
                            if (missing.contains(index)) {
                                Rectangle r = slot.getInnerBounds();
                                graphics.fill(r.x, r.y, r.x + r.width, r.y + r.height, MachineTransferClient.MISSING_COLOR);
                            }
                            index++;
                        }
                    }
                });
    }
}
