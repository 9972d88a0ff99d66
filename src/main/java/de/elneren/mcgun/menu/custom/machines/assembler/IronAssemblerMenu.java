/*
 * Iron-tier assembler menu; it only supplies the iron assembler's registered menu type to the
 * shared assembler layout and behaviour.
 */
package de.elneren.mcgun.menu.custom.machines.assembler;

import de.elneren.mcgun.menu.ModMenuTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;

public class IronAssemblerMenu extends AssemblerMenu {
	/**
	 * Builds from a position, so the parent creates a fresh container and data set.
	 */
	public IronAssemblerMenu(int pContainerId, Inventory inv, BlockPos pos) {
		super(ModMenuTypes.IRON_ASSEMBLER_MENU.get(), pContainerId, inv, pos);
	}

	public IronAssemblerMenu(int pContainerId, Inventory inv, BlockEntity entity, Container handler, ContainerData data) {
		super(ModMenuTypes.IRON_ASSEMBLER_MENU.get(), pContainerId, inv, entity, handler, data);
	}
}
