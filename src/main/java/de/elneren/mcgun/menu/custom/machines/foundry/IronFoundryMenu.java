/*
 * Binds the foundry menu to the IRON_FOUNDRY_MENU type. One constructor resolves the block entity
 * from a position; the other takes the block entity, container and data directly. Both forward
 * unchanged to FoundryMenu, which supplies the slots and the shift-click routing.
 */
package de.elneren.mcgun.menu.custom.machines.foundry;

import de.elneren.mcgun.menu.ModMenuTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;

public class IronFoundryMenu extends FoundryMenu {
    public IronFoundryMenu(int pContainerId, Inventory inv, BlockPos pos) {
        super(ModMenuTypes.IRON_FOUNDRY_MENU.get(), pContainerId, inv, pos);
    }

    public IronFoundryMenu(int pContainerId, Inventory inv, BlockEntity entity, Container handler, ContainerData data) {
        super(ModMenuTypes.IRON_FOUNDRY_MENU.get(), pContainerId, inv, entity, handler, data);
    }
}
