/*
 * Steel-tier fabricator screen, identical to the base fabricator screen in texture and type.
 */
package de.elneren.mcgun.menu.custom.machines.fabricator;

import de.elneren.mcgun.menu.custom.machines.MachinesMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class SteelFabricatorScreen extends FabricatorScreen {
	public SteelFabricatorScreen(MachinesMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title);
	}
}
