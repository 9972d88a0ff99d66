/*
 * Iron-tier forge menu; it only supplies the iron forge's registered menu type to the shared forge
 * layout and routing.
 */
package de.elneren.mcgun.menu.custom.machines.forge;

import de.elneren.mcgun.menu.ModMenuTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;

public class IronForgeMenu extends ForgeMenu {
	public IronForgeMenu(int pContainerId, Inventory inv, BlockPos pos) {
		// Builds from a position, so the parent creates a fresh container and data set.
		super(ModMenuTypes.IRON_FORGE_MENU.get(), pContainerId, inv, pos);
	}

	public IronForgeMenu(int pContainerId, Inventory inv, BlockEntity entity, Container handler, ContainerData data) {
		super(ModMenuTypes.IRON_FORGE_MENU.get(), pContainerId, inv, entity, handler, data);
	}
}
