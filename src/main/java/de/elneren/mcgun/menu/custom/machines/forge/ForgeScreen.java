/*
 * Client screen for forge menus, binding the shared machine screen to the forge texture and
 * machine type.
 */
package de.elneren.mcgun.menu.custom.machines.forge;

import de.elneren.mcgun.menu.custom.machines.MachinesMenu;
import de.elneren.mcgun.menu.custom.machines.MachinesScreen;
import de.elneren.mcgun.recipe.custom.machines.MachineType;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class ForgeScreen extends MachinesScreen {
	public ForgeScreen(MachinesMenu menu, Inventory inventory, Component title) {
		// Passes the texture file name to the shared base screen.
		super(menu, inventory, title, "forge_gui.png");
	}

	@Override
	public MachineType getType() {
		return MachineType.FORGE;
	}
}
