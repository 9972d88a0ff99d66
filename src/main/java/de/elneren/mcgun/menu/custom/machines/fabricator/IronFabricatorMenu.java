/*
 * Iron-tier fabricator menu; it only supplies the iron fabricator's registered menu type to the
 * shared fabricator layout and behaviour.
 */
package de.elneren.mcgun.menu.custom.machines.fabricator;

import de.elneren.mcgun.menu.ModMenuTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;

public class IronFabricatorMenu extends FabricatorMenu {
	public IronFabricatorMenu(int pContainerId, Inventory inv, BlockPos pos) {
		// Builds from a position, so the parent creates a fresh container and data set.
		super(ModMenuTypes.IRON_FABRICATOR_MENU.get(), pContainerId, inv, pos);
	}

	public IronFabricatorMenu(int pContainerId, Inventory inv, BlockEntity entity, Container handler, ContainerData data) {
		super(ModMenuTypes.IRON_FABRICATOR_MENU.get(), pContainerId, inv, entity, handler, data);
	}
}
