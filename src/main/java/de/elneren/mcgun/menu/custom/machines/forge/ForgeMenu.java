/*
 * Defines the forge machine's menu: an unfiltered input slot, a fuel-only slot and a take-only
 * result slot over a shared container. Shift-clicking fuel that is not also a recipe input fills
 * the fuel slot first and spills the rest into the input slot; every other stack uses the shared
 * machine routing. Recipe-input checks query both the machine recipes and vanilla blasting, but
 * only on a server level.
 */
package de.elneren.mcgun.menu.custom.machines.forge;

import de.elneren.mcgun.menu.custom.machines.MachinesMenu;
import de.elneren.mcgun.recipe.ModRecipe;
import de.elneren.mcgun.recipe.custom.machines.MachineTier;
import de.elneren.mcgun.recipe.custom.machines.MachineType;
import de.elneren.mcgun.recipe.custom.machines.MachinesRecipeInput;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.jspecify.annotations.NonNull;

public class ForgeMenu extends MachinesMenu {
	public static final int SLOTS = 3;
	public static final int DATA_COUNT = 5;

	protected ForgeMenu(MenuType<?> type, int id, Inventory inv, BlockPos pos) {
		this(type, id, inv, inv.player.level().getBlockEntity(pos),
				new SimpleContainer(SLOTS), new SimpleContainerData(DATA_COUNT)
		);
	}

	protected ForgeMenu(MenuType<?> type, int id,
						Inventory inv, BlockEntity entity, Container handler, ContainerData data) {
		super(type, id, inv, entity, handler, data);
		// Captured by the fuel slot below so its mayPlace filter can ask this level for fuel
		// values.
		Level level = inv.player.level();
		addSlot(new Slot(handler, 0, 56, 17));
		// Fuel slot: accepts only stacks the level's fuel values count as fuel.
		addSlot(new Slot(handler, 1, 56, 53) {
			@Override
			public boolean mayPlace(@NonNull ItemStack stack) {
				return level.fuelValues().isFuel(stack);
			}
		});
		// Result slot: players can take from it but never insert, and it holds at most one item.
		addSlot(new Slot(handler, 2, 116, 35) {
			@Override
			public boolean mayPlace(@NonNull ItemStack stack) {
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
		int inputSlot = start;
		int fuelSlot = start + 1;
		// Fuel-first routing applies only to fuel that is not a recipe input, so an item that is
		// both goes through the parent routing instead.
		if (!isRecipeInput(stack) && level.fuelValues().isFuel(stack)) {
			boolean moved = moveItemStackTo(stack, fuelSlot, fuelSlot + 1, false);
			// Leftovers go to the input slot. Example: moving 10 fuel items onto 60 of the same in
			// the fuel slot with a limit of 64 puts 4 there and 6 in the input slot.
			if (!stack.isEmpty())
				moved |= moveItemStackTo(stack, inputSlot, inputSlot + 1, false);
			// True if either move placed anything.
			return moved;
		}
		return super.moveIntoMachine(stack, start, end);
	}

	private boolean isRecipeInput(ItemStack stack) {
		// On a non-server level no recipe lookup is possible, so every fuel item is routed
		// fuel-first.
		if (!(level instanceof ServerLevel server))
			return false;
		// Probes with a full-size copy, so the lookup sees a whole stack whatever the moved count,
		// leaving the original unchanged.
		ItemStack probe = stack.copyWithCount(stack.getMaxStackSize());
		MachinesRecipeInput input = new MachinesRecipeInput(
				List.of(probe),
				MachineType.FORGE,
				MachineTier.STEEL
		);
		// Always queries with the STEEL tier, whichever forge subclass is open.
		if (server.recipeAccess()
				.getRecipeFor(ModRecipe.MACHINES_TYPE.get(), input, level)
				.isPresent())
			return true;
		// blasting inputs also count as recipe inputs
		return server.recipeAccess()
				.getRecipeFor(RecipeType.BLASTING, new SingleRecipeInput(stack), level)
				.isPresent();
	}

	@Override
	public int getSlots() {
		return SLOTS;
	}
}
