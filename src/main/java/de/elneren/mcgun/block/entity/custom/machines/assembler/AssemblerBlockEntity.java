/*
 * Runs the assembler's crafting loop on the server. Each tick, currentInput copies input slots
 * 0..2 into a MachinesRecipeInput tagged with the assembler type and the subclass's tier.
 * getCurrentRecipe looks that input up among the MACHINES recipes, and canOutput checks that the
 * result fits slot 3. While both hold, progress climbs, the block is lit and the result is
 * displayed; once progress reaches maxProgress, craftItem consumes the inputs and inserts the
 * output. Any failed check resets progress, unlights the block and clears the display. getCasing
 * chooses which input stack the block renders as its frame.
 */
package de.elneren.mcgun.block.entity.custom.machines.assembler;

import de.elneren.mcgun.Config;
import de.elneren.mcgun.block.custom.machines.MachinesBlock;
import de.elneren.mcgun.block.entity.custom.machines.MachineBlockEntity;
import de.elneren.mcgun.recipe.ModRecipe;
import de.elneren.mcgun.recipe.custom.machines.MachineTier;
import de.elneren.mcgun.recipe.custom.machines.MachineType;
import de.elneren.mcgun.recipe.custom.machines.MachinesRecipe;
import de.elneren.mcgun.recipe.custom.machines.MachinesRecipeInput;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Shared brains of both assemblers.
 * <p>
 * An assembler is a MachineBlockEntity with:
 * <ul>
 *   <li>3 input slots,</li>
 *   <li>1 output slot,</li>
 *   <li>generic {@link MachinesRecipe} lookup,</li>
 *   <li>a progress bar + lit-state sync like the furnace pattern.</li>
 * </ul>
 * Subclasses bind a fixed {@link #getMachineTier()}.
 * <p>
 * Slots 0..2 = inputs, slot 3 = output.
 */
public abstract class AssemblerBlockEntity extends MachineBlockEntity {

    /**
     * Serves both as the input count and as the exclusive upper bound of the input slot indices
     * 0..2.
     */
    private static final int INPUT_SLOTS = 3;
    /**
     * The output sits at index 3, directly after the inputs, which is why the constructor sizes
     * the inventory as 1 + INPUT_SLOTS = 4.
     */
    private static final int OUTPUT_SLOT = 3;

    public AssemblerBlockEntity(BlockEntityType<?> type, String name, BlockPos pos, BlockState blockState) {
        super(type, name, 1 + INPUT_SLOTS, pos, blockState);
    }

    // ── Server tick ────────────────────────────────────────────────────────────

    @Override
    public void tick(Level level, BlockPos pos, BlockState state) {
        // All crafting state changes happen only on the server; getCurrentRecipe also casts level
        // to ServerLevel, which would throw a ClassCastException on a client level.
        if (level.isClientSide()) return;

        Optional<RecipeHolder<MachinesRecipe>> holderOpt = getCurrentRecipe();
        // The recipe is assembled here only to test whether its result fits the output slot; it is
        // assembled again for the display and once more inside craftItem.
        if (holderOpt.isPresent() && canOutput(holderOpt.get().value().assemble(currentInput()))) {
            MachinesRecipe recipe = holderOpt.get().value();
            setDisplay(recipe.assemble(currentInput()));

            // maxProgress is recomputed every tick from the recipe time and a steel flag. If the
            // inputs switch to another matching recipe mid-craft, progress carries over and the
            // new duration applies.
            this.maxProgress = Config.machineTime(recipe.maxProgress(), getMachineTier() == MachineTier.STEEL);
            this.progress++;

            setChanged(level, pos, state);
            setLit(level, pos, state, true);

            // Progress is incremented before this comparison, so starting from zero with a
            // maxProgress of 100 the craft fires on the hundredth working tick.
            if (progress >= maxProgress) {
                craftItem(recipe);
                this.resetProgress();
            }
        } else {
            // Losing the recipe match or having the output blocked for a single tick discards all
            // accumulated progress.
            this.resetProgress();
            setLit(level, pos, state, false);
            setDisplay(ItemStack.EMPTY);
        }
    }

    private void craftItem(MachinesRecipe recipe) {
        MachinesRecipeInput in = currentInput();
        // The recipe is matched again against the live slots; the result gives per-slot
        // consumption counts, indexed like the input slots.
        int[] consume = recipe.findConsumption(in);
        if (consume == null) {
            return; // inputs no longer match — bail
        }
        ItemStack output = recipe.assemble(in);

        for (int i = 0; i < consume.length; i++) {
            if (consume[i] > 0) {
                ItemStack slot = inventory.getItem(i);
                // A water bucket becomes an empty bucket whatever its consume count is, so the
                // slot is never left empty.
                if (slot.is(Items.WATER_BUCKET)) {
                    // a water bucket is emptied instead of used up
                    inventory.setItem(i, new ItemStack(Items.BUCKET));
                } else {
                    inventory.extract(i, consume[i]);
                }
            }
        }
        // canOutput already confirmed during this tick that the result fits slot 3.
        inventory.insertOutput(OUTPUT_SLOT, output);
    }

    // ── Recipe lookup ──────────────────────────────────────────────────────────

    private Optional<RecipeHolder<MachinesRecipe>> getCurrentRecipe() {
        return ((ServerLevel) this.level).recipeAccess()
                .getRecipeFor(ModRecipe.MACHINES_TYPE.get(), currentInput(), level);
    }

    private MachinesRecipeInput currentInput() {
        List<ItemStack> inputs = new ArrayList<>();
        for (int i = 0; i < INPUT_SLOTS; i++) {
            // Matching works on copies, so recipe checks can never alter the real slot contents.
            inputs.add(inventory.getItem(i).copy());
        }
        return new MachinesRecipeInput(inputs, getMachineType(), getMachineTier());
    }

    private boolean canOutput(ItemStack output) {
        // An empty output slot takes any result. Otherwise the item must match and the counts must
        // fit in one stack, so 60 + 8 against a limit of 64 blocks crafting, while 56 + 8 passes.
        if (inventory.getItem(OUTPUT_SLOT).isEmpty()) return true;
        return inventory.getItem(OUTPUT_SLOT).is(output.getItem())
                && inventory.getItem(OUTPUT_SLOT).getCount() + output.getCount() <= output.getMaxStackSize();
    }

    private void setLit(Level level, BlockPos pos, BlockState state, boolean lit) {
        // The block state is written only when LIT actually changes, which avoids a block update
        // on every tick.
        if (state.getValue(MachinesBlock.LIT) != lit) {
            level.setBlockAndUpdate(pos, state.setValue(MachinesBlock.LIT, lit));
        }
    }

    @Override
    protected boolean syncsSlot(int slot) {
        // Only input slots 0..2 are reported for syncing; the output slot 3 is not.
        return slot < INPUT_SLOTS;
    }

    /** The frame item to render: whatever's in a "casing_*" slot, else the first stack. */
    public ItemStack getCasing() {
        // Slots [plate, casing_iron, empty] return casing_iron, slots [plate, screw, empty] return
        // plate, and all-empty slots return ItemStack.EMPTY.
        ItemStack first = ItemStack.EMPTY;
        for (int i = 0; i < INPUT_SLOTS; i++) {
            ItemStack s = this.getStackInSlot(i);
            if (!s.isEmpty()) {
                if (first.isEmpty()) first = s;
                if (BuiltInRegistries.ITEM.getKey(s.getItem()).getPath().startsWith("casing_")) return s;
            }
        }
        return first;
    }

    // ── Machine behavior overrides ───────────────────────────────────────────

    @Override
    public MachineType getMachineType() {
        // This type goes into every recipe input, so only recipes for the assembler machine type
        // can match here.
        return MachineType.ASSEMBLER;
    }
}
