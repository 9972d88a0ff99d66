/*
 * Steel-tier forge screen, identical to the base forge screen in texture and type.
 */
package de.elneren.mcgun.menu.custom.machines.forge;

import de.elneren.mcgun.menu.custom.machines.MachinesMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class SteelForgeScreen extends ForgeScreen {
	public SteelForgeScreen(MachinesMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title);
	}
}
