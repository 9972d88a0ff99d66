/*
 * Extends SimpleContainer so that each setItem, each non-empty removal and each setChanged (with
 * slot -1) calls the onContentsChanged hook. It also adds helpers for partial extraction and
 * output merging. Slots are saved and loaded as one list under a single key.
 */
package de.elneren.mcgun.block.entity.custom.machines;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class MachineInventory extends SimpleContainer {
    private static final String STACKS_KEY = "stacks";
    /**
     * The optional codec encodes empty slots too, so list positions line up with slot indices.
     */
    private static final Codec<List<ItemStack>> CODEC = ItemStack.OPTIONAL_CODEC.listOf();

    public MachineInventory(int size) {
        super(size);
    }

    // Hook called after a slot change; slot is -1 for a general change.
    protected void onContentsChanged(int slot) {
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        super.setItem(slot, stack);
        onContentsChanged(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack removed = super.removeItem(slot, amount);
        // A removal that takes nothing does not fire the hook.
        if (!removed.isEmpty()) {
            onContentsChanged(slot);
        }
        return removed;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack removed = super.removeItemNoUpdate(slot);
        if (!removed.isEmpty()) {
            onContentsChanged(slot);
        }
        return removed;
    }

    @Override
    public void setChanged() {
        super.setChanged();
        onContentsChanged(-1);
    }

    // Removes the given amount from the slot; non-positive amounts do nothing.
    public void extract(int slot, int amount) {
        if (amount > 0) removeItem(slot, amount);
    }

    /**
     * Into an empty slot it copies the stack. Otherwise it keeps the existing stack's item and
     * components and adds the counts, so 3 plus 2 gives 5.
     */
    public void insertOutput(int slot, ItemStack stack) {
        ItemStack existing = getItem(slot);
        if (existing.isEmpty()) {
            setItem(slot, stack.copy());
        } else {
            setItem(slot, existing.copyWithCount(existing.getCount() + stack.getCount()));
        }
    }

    public void save(ValueOutput output) {
        output.store(STACKS_KEY, CODEC, getItems());
    }

    public void load(ValueInput input) {
        // A missing key clears every slot. Extra loaded entries past the size are ignored. Writing
        // into the backing list bypasses setItem, so no change hook fires.
        List<ItemStack> loaded = input.read(STACKS_KEY, CODEC).orElse(List.of());
        for (int i = 0; i < getContainerSize(); i++) {
            getItems().set(i, i < loaded.size() ? loaded.get(i) : ItemStack.EMPTY);
        }
    }
}
