/*
 * Steel foundry screen with no behaviour of its own: the texture and machine type both come from
 * FoundryScreen.
 */
package de.elneren.mcgun.menu.custom.machines.foundry;

import de.elneren.mcgun.menu.custom.machines.MachinesMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class SteelFoundryScreen extends FoundryScreen {
    public SteelFoundryScreen(MachinesMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
    }
}
