/*
 * Builds the foundry's container menu: the MachinesMenu constructor runs first, then four machine
 * slots (input, fuel, mold and a one-item result), each with its own placement check. Shift-clicks
 * into the machine are routed by item kind. The fuel route calls isRecipeInput, which reads
 * whatever is in the mold slot at that moment, so any item a recipe can use skips the fuel slot.
 * Subclasses only supply the menu type.
 */
package de.elneren.mcgun.menu.custom.machines.foundry;

import de.elneren.mcgun.menu.custom.machines.MachinesMenu;
import de.elneren.mcgun.recipe.ModRecipe;
import de.elneren.mcgun.recipe.custom.machines.MachineTier;
import de.elneren.mcgun.recipe.custom.machines.MachineType;
import de.elneren.mcgun.recipe.custom.machines.MachinesRecipeInput;
import de.elneren.mcgun.tags.ModTags;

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
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class FoundryMenu extends MachinesMenu {

    // Slot 0 = input, 1 = fuel, 2 = mold, 3 = result
    public static final int SLOTS = 4;
    public static final int DATA_COUNT = 5;

    // Menüindex des Mold-Slots (Maschinenslot 2 nach den 36 Spielerinventarslots)
    private static final int MOLD_MENU_SLOT = 38;

    protected FoundryMenu(MenuType<?> type, int pContainerId, Inventory inv, BlockPos pos) {
        // Position-based constructor: it looks up the block entity at pos in the player's level
        // and pairs it with a new empty SimpleContainer of SLOTS items and a SimpleContainerData
        // of DATA_COUNT values.
        this(type, pContainerId, inv, inv.player.level().getBlockEntity(pos), new SimpleContainer(SLOTS), new SimpleContainerData(DATA_COUNT));
    }

    protected FoundryMenu(MenuType<?> pMenuType, int pContainerId, Inventory inv, BlockEntity entity, Container handler, ContainerData data) {
        super(pMenuType, pContainerId, inv, entity, handler, data);
        Level world = inv.player.level();

        // Slots are added in handler order 0 to 3, after the superclass's slots, which fixes their
        // menu indices; moveIntoMachine and MOLD_MENU_SLOT depend on this order.
        this.addSlot(new Slot(handler, 0, 56, 17));
        this.addSlot(new Slot(handler, 1, 56, 53) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return world.fuelValues().isFuel(stack);
            }
        });
        this.addSlot(new Slot(handler, 2, 20, 35) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.is(ModTags.Items.MOLD);
            }
        });
        // Result slot: players can only take from it, never insert, and it holds at most one item.
        this.addSlot(new Slot(handler, 3, 116, 35) {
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

    /**
     * Shift-click routing into the machine: molds go into the mold slot, fuel that is not a
     * recipe input goes into the fuel slot; in both cases the remainder goes to the input slot.
     * Everything else is handled by the default routing.
     */
    @Override
    protected boolean moveIntoMachine(ItemStack stack, int start, int end) {
        // start is the menu index of the first machine slot. Fuel and mold follow in the order the
        // slots were added.
        int input = start;
        int fuel = start + 1;
        int mold = start + 2;

        // Molds are checked first, so a mold-tagged item is never routed as fuel. Whatever the
        // mold slot cannot take spills into the input slot, and moved is true if either transfer
        // moved anything.
        if (stack.is(ModTags.Items.MOLD)) {
            boolean moved = this.moveItemStackTo(stack, mold, mold + 1, false);
            if (!stack.isEmpty()) {
                moved |= this.moveItemStackTo(stack, input, input + 1, false);
            }
            return moved;
        }
        // Fuel that some recipe can use, such as a fuel with a blasting recipe, falls through to
        // the default routing. Other fuel fills the fuel slot, and any overflow lands in the input
        // slot.
        if (!this.isRecipeInput(stack) && level.fuelValues().isFuel(stack)) {
            boolean moved = this.moveItemStackTo(stack, fuel, fuel + 1, false);
            if (!stack.isEmpty()) {
                moved |= this.moveItemStackTo(stack, input, input + 1, false);
            }
            return moved;
        }
        return super.moveIntoMachine(stack, start, end);
    }

    private boolean isRecipeInput(ItemStack stack) {
        // Recipe lookup needs the server level, so on the client nothing counts as a recipe input
        // and fuel goes straight to the fuel slot.
        if (this.level instanceof ServerLevel serverLevel) {
            // A full-size probe lets machine recipes that need more than the held count still
            // match, and the mold copy means the lookup sees the mold currently inserted.
            ItemStack probe = stack.copyWithCount(stack.getMaxStackSize());
            ItemStack mold = this.slots.get(MOLD_MENU_SLOT).getItem().copy();
            RecipeManager recipes = serverLevel.recipeAccess();
            MachinesRecipeInput input = new MachinesRecipeInput(List.of(probe, mold), MachineType.FOUNDRY, MachineTier.STEEL);
            if (recipes.getRecipeFor(ModRecipe.MACHINES_TYPE.get(), input, this.level).isPresent()) {
                return true;
            }
            return recipes.getRecipeFor(RecipeType.BLASTING, new SingleRecipeInput(stack), this.level).isPresent();
        }
        return false;
    }

    @Override
    public int getSlots() {
        return SLOTS;
    }
}
