package de.elneren.mcgun.menu.custom.machines;

import de.elneren.mcgun.block.entity.custom.machines.MachineBlockEntity;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.jspecify.annotations.Nullable;

/**
 * Base menu of the machines: the 36 player slots come first, then the machine's own slots that the
 * subclass adds. The data holds progress, max progress, then fuel time, fuel duration and heat.
 */
public abstract class MachinesMenu extends AbstractContainerMenu {
    private static final int PLAYER_SLOTS = 36;

    protected final Level level;
    /** The machine on the server; on the client the copy in the client level, or null. */
    public final @Nullable BlockEntity blockEntity;
    protected final ContainerData data;

    /** The handler holds the machine's slots, which the subclass adds. */
    protected MachinesMenu(MenuType<?> type, int containerId, Inventory inv, @Nullable BlockEntity entity, Container handler,
                           ContainerData data) {
        super(type, containerId);
        this.level = inv.player.level();
        this.blockEntity = entity;
        this.data = data;
        addStandardInventorySlots(inv, 8, 84);
        addDataSlots(data);
    }

    /** The number of machine slots. */
    public abstract int getSlots();

    /** Shift-click from the player's inventory; end is exclusive. */
    protected boolean moveIntoMachine(ItemStack stack, int start, int end) {
        return moveItemStackTo(stack, start, end, false);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        boolean moved = index < PLAYER_SLOTS
                ? moveIntoMachine(stack, PLAYER_SLOTS, PLAYER_SLOTS + getSlots())
                : moveItemStackTo(stack, 0, PLAYER_SLOTS, false);
        if (!moved) return ItemStack.EMPTY;
        if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
        else slot.setChanged();
        if (stack.getCount() == original.getCount()) return ItemStack.EMPTY;
        slot.onTake(player, stack);
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return blockEntity instanceof MachineBlockEntity machine && machine.stillValid(player);
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // The recipe viewers' transfer button sends the recipe and the number of sets as the id.
        return MachineRecipeTransfer.isTransfer(id) && MachineRecipeTransfer.handleClick(this, player, id);
    }

    public boolean isCrafting() {
        return data.get(0) > 0;
    }

    /** Width in pixels of the 24 px progress arrow. */
    public int getScaledArrowProgress() {
        int progress = data.get(0);
        int max = data.get(1);
        return max > 0 && progress > 0 ? progress * 24 / max : 0;
    }

    public boolean isLit() {
        return data.get(2) > 0;
    }

    /** Height in pixels of the 14 px flame, from the fuel time left. */
    public int getScaledBurnProgress() {
        int duration = data.get(3);
        return duration > 0 ? data.get(2) * 14 / duration : 0;
    }

    public boolean isHot() {
        return data.get(4) != 0;
    }
}
