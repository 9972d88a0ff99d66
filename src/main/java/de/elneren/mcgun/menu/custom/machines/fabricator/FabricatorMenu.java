/*
 * Defines the fabricator machine's menu: four unfiltered input slots in a two-by-two grid and one
 * take-only result slot over a shared container. Shift-click routing is inherited unchanged from
 * the shared machine menu, and subclasses only pick the registered menu type.
 */
package de.elneren.mcgun.menu.custom.machines.fabricator;

import de.elneren.mcgun.menu.custom.machines.MachinesMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public class FabricatorMenu extends MachinesMenu {
	public static final int SLOTS = 5;

	protected FabricatorMenu(MenuType<?> type, int pContainerId, Inventory inv, BlockPos pos) {
		// Uses SLOTS for both the container size and the data count, so this menu allocates five
		// data values.
		this(type, pContainerId, inv,
				inv.player.level().getBlockEntity(pos),
				new SimpleContainer(SLOTS), new SimpleContainerData(SLOTS));
	}

	/*
	 * 0 - top left
	 * 1 - top right
	 * 2 - bottom left
	 * 3 - bottom right
	 * 4 - result
	 */
	protected FabricatorMenu(MenuType<?> type, int pContainerId, Inventory inv, BlockEntity entity, Container handler, ContainerData data) {
		super(type, pContainerId, inv, entity, handler, data);
		// The four grid slots have no mayPlace override, so any item may be placed in them.
		addSlot(new Slot(handler, 0, 38, 26));
		addSlot(new Slot(handler, 1, 56, 26));
		addSlot(new Slot(handler, 2, 38, 44));
		addSlot(new Slot(handler, 3, 56, 44));
		// Result slot: players can take from it but never insert, and it holds at most one item.
		addSlot(new Slot(handler, 4, 116, 35) {
			@Override
			public boolean mayPlace(ItemStack stack) {
				return false;
			}

			@Override
			public int getMaxStackSize() {
				return 1;
			}
		});
	}

	@Override
	public int getSlots() {
		return SLOTS;
	}
}
