/*
 * Iron foundry screen with no behaviour of its own: the texture and machine type both come from
 * FoundryScreen.
 */
package de.elneren.mcgun.menu.custom.machines.foundry;

import de.elneren.mcgun.menu.custom.machines.MachinesMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class IronFoundryScreen extends FoundryScreen {
    public IronFoundryScreen(MachinesMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
    }
}
