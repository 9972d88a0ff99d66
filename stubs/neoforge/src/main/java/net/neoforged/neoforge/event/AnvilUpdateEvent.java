// Stand-in for NeoForge's net.neoforged.neoforge.event.AnvilUpdateEvent: written for this project from what mcgun calls.
package net.neoforged.neoforge.event;

import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

import org.jspecify.annotations.Nullable;

/**
 * Posted when the anvil's inputs change. If a listener sets a non-empty output, the anvil shows it
 * with the set costs instead of its own result; cancelling leaves the output empty.
 */
public class AnvilUpdateEvent extends Event implements ICancellableEvent {
    private final ItemStack left;
    private final ItemStack right;
    private final @Nullable String name;
    private ItemStack output = ItemStack.EMPTY;
    private int xpCost;
    private int materialCost;

    public AnvilUpdateEvent(ItemStack left, ItemStack right, @Nullable String name, int xpCost) {
        this.left = left;
        this.right = right;
        this.name = name;
        this.xpCost = xpCost;
    }

    public ItemStack getLeft() {
        return left;
    }

    public ItemStack getRight() {
        return right;
    }

    /** The name typed into the anvil, or null. */
    public @Nullable String getName() {
        return name;
    }

    public ItemStack getOutput() {
        return output;
    }

    public void setOutput(ItemStack output) {
        this.output = output;
    }

    public int getXpCost() {
        return xpCost;
    }

    public void setXpCost(int xpCost) {
        this.xpCost = xpCost;
    }

    /** How many of the right-hand items are used up (0: all of them). */
    public int getMaterialCost() {
        return materialCost;
    }

    public void setMaterialCost(int materialCost) {
        this.materialCost = materialCost;
    }
}
