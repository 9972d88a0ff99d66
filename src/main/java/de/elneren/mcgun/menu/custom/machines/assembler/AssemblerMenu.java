/*
 * Defines the assembler machine's menu: three filtered input slots and one take-only result slot
 * over a shared container, plus shift-click routing that keeps moved items out of the result slot.
 * Subclasses supply the registered menu type, and the two constructors differ only in where the
 * block entity, container and data come from.
 */
package de.elneren.mcgun.menu.custom.machines.assembler;

import de.elneren.mcgun.item.ModItems;
import de.elneren.mcgun.menu.custom.machines.MachinesMenu;
import de.elneren.mcgun.tags.ModTags;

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

public class AssemblerMenu extends MachinesMenu {
	/**
	 * Machine slot count; getSlots reports it and the position constructor sizes its fresh
	 * container with it.
	 */
	public static final int SLOTS = 4;
	public static final int DATA_COUNT = 5;

	protected AssemblerMenu(MenuType<?> type, int id, Inventory inv, BlockPos pos) {
		// Looks up the block entity at pos in the player's level, which can be null if none is
		// there, and pairs it with a new empty container and data set.
		this(type, id, inv, inv.player.level().getBlockEntity(pos),
				new SimpleContainer(SLOTS), new SimpleContainerData(DATA_COUNT)
		);
	}

	/*
	 *	0 - casings
	 *	1 - ammo_filling
	 *	2 - packaging
	 *	3 - result
	 */
	protected AssemblerMenu(MenuType<?> type, int id,
							Inventory inv, BlockEntity entity, Container handler, ContainerData data) {
		super(type, id, inv, entity, handler, data);
		addSlot(new Slot(handler, 0, 20, 35) {
			@Override
			public boolean mayPlace(ItemStack stack) {
				return stack.is(ModTags.Items.CASINGS);
			}
		});
		addSlot(new Slot(handler, 1, 38, 35) {
			@Override
			public boolean mayPlace(ItemStack stack) {
				return stack.is(ModItems.AMMO_FILLING.get());
			}
		});
		addSlot(new Slot(handler, 2, 56, 35) {
			@Override
			public boolean mayPlace(ItemStack stack) {
				return stack.is(ModItems.PACKAGING.get());
			}
		});
		// Result slot: players can take from it but never insert, and it holds at most one item.
		addSlot(new Slot(handler, 3, 116, 35) {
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
	protected boolean moveIntoMachine(ItemStack stack, int start, int end) {
		// Targets only the three input slots from start to start + 2, ignoring end, so a
		// shift-clicked stack never reaches the result slot; each slot's mayPlace filter decides
		// which accepts it.
		return moveItemStackTo(stack, start, start + 3, false);
	}

	@Override
	public int getSlots() {
		return SLOTS;
	}
}
