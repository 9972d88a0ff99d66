/*
 * Client screen for fabricator menus, binding the shared machine screen to the fabricator texture
 * and machine type.
 */
package de.elneren.mcgun.menu.custom.machines.fabricator;

import de.elneren.mcgun.menu.custom.machines.MachinesMenu;
import de.elneren.mcgun.menu.custom.machines.MachinesScreen;
import de.elneren.mcgun.recipe.custom.machines.MachineType;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class FabricatorScreen extends MachinesScreen {
	public FabricatorScreen(MachinesMenu menu, Inventory inventory, Component title) {
		// Passes the texture file name to the shared base screen.
		super(menu, inventory, title, "fabricator_gui.png");
	}

	@Override
	public MachineType getType() {
		return MachineType.FABRICATOR;
	}
}
