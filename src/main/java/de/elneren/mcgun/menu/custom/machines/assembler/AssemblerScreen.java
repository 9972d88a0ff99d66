/*
 * Client screen for assembler menus, binding the shared machine screen to the assembler texture
 * and machine type.
 */
package de.elneren.mcgun.menu.custom.machines.assembler;

import de.elneren.mcgun.menu.custom.machines.MachinesMenu;
import de.elneren.mcgun.menu.custom.machines.MachinesScreen;
import de.elneren.mcgun.recipe.custom.machines.MachineType;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class AssemblerScreen extends MachinesScreen {
	public AssemblerScreen(MachinesMenu menu, Inventory inventory, Component title) {
		// Passes the texture file name to the shared base screen.
		super(menu, inventory, title, "assembler_gui.png");
	}

	@Override
	public MachineType getType() {
		return MachineType.ASSEMBLER;
	}
}
