/*
 * Iron-tier assembler screen, identical to the base assembler screen in texture and type.
 */
package de.elneren.mcgun.menu.custom.machines.assembler;

import de.elneren.mcgun.menu.custom.machines.MachinesMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class IronAssemblerScreen extends AssemblerScreen {
	public IronAssemblerScreen(MachinesMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title);
	}
}
