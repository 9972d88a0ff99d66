/*
 * Foundry screen: it hands the foundry_gui.png texture name to MachinesScreen and reports the
 * FOUNDRY machine type, leaving all drawing to the superclass.
 */
package de.elneren.mcgun.menu.custom.machines.foundry;

import de.elneren.mcgun.menu.custom.machines.MachinesMenu;
import de.elneren.mcgun.menu.custom.machines.MachinesScreen;
import de.elneren.mcgun.recipe.custom.machines.MachineType;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class FoundryScreen extends MachinesScreen {

    public FoundryScreen(MachinesMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle, "foundry_gui.png");
    }

    @Override
    public MachineType getType() {
        return MachineType.FOUNDRY;
    }
}
