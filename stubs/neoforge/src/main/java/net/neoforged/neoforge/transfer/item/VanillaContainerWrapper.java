// Stand-in for NeoForge's net.neoforged.neoforge.transfer.item.VanillaContainerWrapper: written for this project from what mcgun calls.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

/**
 * A container's slots as a ResourceHandler, working directly on the container: inserts respect
 * canPlaceItem and the stack limits, extracts take from any slot. Rollback puts the old stack back.
 */
public class VanillaContainerWrapper implements ResourceHandler<ItemResource> {
    protected final Container container;

    protected VanillaContainerWrapper(Container container) {
        this.container = container;
    }

    public static ResourceHandler<ItemResource> of(Container container) {
        return new VanillaContainerWrapper(container);
    }

    /** The container slot behind an index. */
    protected int slot(int index) {
        return index;
    }

    protected boolean canInsert(int slot, ItemStack stack) {
        return container.canPlaceItem(slot, stack);
    }

    protected boolean canExtract(int slot, ItemStack stack) {
        return true;
    }

    @Override
    public int size() {
        return container.getContainerSize();
    }

    public long getCapacityAsLong(int index, ItemResource resource) {
        return resource.isEmpty() ? container.getMaxStackSize() : container.getMaxStackSize(resource.toStack(1));
    }

    @Override
    public int insert(int index, ItemResource resource, int amount, TransactionContext transaction) {
        if (resource.isEmpty() || amount <= 0) return 0;
        int slot = slot(index);
        ItemStack current = container.getItem(slot);
        if (!current.isEmpty() && !resource.matches(current)) return 0;
        int moved = Math.min(amount, (int) getCapacityAsLong(index, resource) - current.getCount());
        if (moved <= 0 || !canInsert(slot, resource.toStack(moved))) return 0;
        change(slot, current, resource.toStack(current.getCount() + moved), transaction);
        return moved;
    }

    @Override
    public int extract(int index, ItemResource resource, int amount, TransactionContext transaction) {
        if (resource.isEmpty() || amount <= 0) return 0;
        int slot = slot(index);
        ItemStack current = container.getItem(slot);
        if (current.isEmpty() || !resource.matches(current) || !canExtract(slot, current)) return 0;
        int moved = Math.min(amount, current.getCount());
        change(slot, current, resource.toStack(current.getCount() - moved), transaction);
        return moved;
    }

    /**
     * This stub writes each new stack into the container at once and calls setChanged on every
     * change and again on rollback. NeoForge's own wrapper keeps snapshots in a journal and marks
     * the container changed only when the outermost transaction commits.
     */
    private void change(int slot, ItemStack current, ItemStack replacement, TransactionContext transaction) {
        ItemStack previous = current.copy();
        transaction.onRollback(() -> {
            container.setItem(slot, previous);
            container.setChanged();
        });
        container.setItem(slot, replacement);
        container.setChanged();
    }
}
