package de.elneren.mcgun.block.entity.custom.machines.fabricator;

import de.elneren.mcgun.Config;
import de.elneren.mcgun.block.custom.machines.MachinesBlock;
import de.elneren.mcgun.block.entity.custom.machines.MachineBlockEntity;
import de.elneren.mcgun.item.SteelRepair;
import de.elneren.mcgun.recipe.ModRecipe;
import de.elneren.mcgun.recipe.custom.machines.MachineTier;
import de.elneren.mcgun.recipe.custom.machines.MachineType;
import de.elneren.mcgun.recipe.custom.machines.MachinesRecipe;
import de.elneren.mcgun.recipe.custom.machines.MachinesRecipeInput;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * The fabricator is a "super-assembler": same recipe-driven work as the {@link de.elneren.mcgun.block.entity.custom.machines.assembler.AssemblerBlockEntity assembler} —
 * {@link MachinesRecipe}, same consumption, same water bucket handling — but with one extra slot
 * (4 inputs instead of 3), plus repair of damaged gear (see {@link SteelRepair}).
 * <p>
 * Slots 0..3 = inputs, slot 4 = output.
 * The two tier subclasses override {@link #getMachineTier()}.
 * <p>
 * Repair priority: if the four inputs contain exactly one gear plus only repair materials
 * (see {@link SteelRepair}), the repair path runs instead of normal recipe matching.
 * Everything else flows through {@link MachinesRecipe}.
 */
public abstract class FabricatorBlockEntity extends MachineBlockEntity {

    /**
     * Inputs occupy slots 0..3, so the output index equals the input count. Both constants must
     * change together.
     */
    private static final int OUTPUT_SLOT = 4;
    private static final int INPUT_SLOTS = 4;

    // Presentation state for the arm animation: playback blend and animation clock.
    public float armBlend;
    /**
     * Animation state only; the tick logic here never reads or writes these fields.
     */
    public double armAnimTime;
    /** Last tick the arm was working. */
    public double armLastWorkTime = Double.NEGATIVE_INFINITY;
    /** Contact state of the arm. */
    public final float[] armContact = new float[2];

    public FabricatorBlockEntity(BlockEntityType<?> type, String name, BlockPos pos, BlockState blockState) {
        // Total slot count is the inputs plus one output: 1 + 4 = 5.
        super(type, name, 1 + INPUT_SLOTS, pos, blockState);
    }

    // ── Server tick ────────────────────────────────────────────────────────────

    @Override
    public void tick(Level level, BlockPos pos, BlockState state) {
        // Both the repair path and the recipe path run only on the server.
        if (level.isClientSide()) return;

        // Steel repair has first dibs on the inputs: a gear plus repair materials
        // means we're fixing, not crafting. Same progress/lit/display state machine as
        // a recipe, just the fixed Config duration.
        SteelRepair.Result repair = this.findRepair();
        // A valid repair whose result fits returns before recipe lookup, so recipes are never
        // tried. A repair whose output is blocked falls through to the recipe path.
        if (repair != null && canOutput(repair.result())) {
            setDisplay(repair.result());

            // Repair time comes from FABRICATOR_REPAIR_TIME, not from a recipe. It is scaled by
            // the same steel flag as recipe time.
            this.maxProgress = Config.machineTime(Config.FABRICATOR_REPAIR_TIME.getAsInt(), getMachineTier() == MachineTier.STEEL);
            this.progress++;

            setChanged(level, pos, state);
            setLit(level, pos, state, true);

            if (progress >= maxProgress) {
                craftRepair(repair);
                this.resetProgress();
            }
            return;
        }

        Optional<RecipeHolder<MachinesRecipe>> holderOpt = getCurrentRecipe();
        // Same fit check as the assembler: no match or a blocked output resets progress and clears
        // the display.
        if (holderOpt.isPresent() && canOutput(holderOpt.get().value().assemble(currentInput()))) {
            MachinesRecipe recipe = holderOpt.get().value();
            setDisplay(recipe.assemble(currentInput()));

            this.maxProgress = Config.machineTime(recipe.maxProgress(), getMachineTier() == MachineTier.STEEL);
            this.progress++;

            setChanged(level, pos, state);
            setLit(level, pos, state, true);

            if (progress >= maxProgress) {
                craftItem(recipe);
                this.resetProgress();
            }
        } else {
            this.resetProgress();
            setLit(level, pos, state, false);
            setDisplay(ItemStack.EMPTY);
        }
    }

    private void craftItem(MachinesRecipe recipe) {
        MachinesRecipeInput in = currentInput();
        int[] consume = recipe.findConsumption(in);
        if (consume == null) {
            return; // inputs no longer match — bail
        }
        ItemStack output = recipe.assemble(in);

        // consume lines up with input slots 0..3. A water bucket slot becomes one empty bucket.
        for (int i = 0; i < consume.length; i++) {
            if (consume[i] > 0) {
                ItemStack slot = inventory.getItem(i);
                if (slot.is(Items.WATER_BUCKET)) {
                    // a water bucket is emptied instead of used up
                    inventory.setItem(i, new ItemStack(Items.BUCKET));
                } else {
                    inventory.extract(i, consume[i]);
                }
            }
        }
        inventory.insertOutput(OUTPUT_SLOT, output);
    }

    // ── Recipe lookup ──────────────────────────────────────────────────────────

    private Optional<RecipeHolder<MachinesRecipe>> getCurrentRecipe() {
        // The cast holds because tick returns on the client before this lookup runs.
        return ((ServerLevel) this.level).recipeAccess()
                .getRecipeFor(ModRecipe.MACHINES_TYPE.get(), currentInput(), level);
    }

    private MachinesRecipeInput currentInput() {
        List<ItemStack> inputs = new ArrayList<>();
        for (int i = 0; i < INPUT_SLOTS; i++) {
            inputs.add(inventory.getItem(i).copy());
        }
        return new MachinesRecipeInput(inputs, getMachineType(), getMachineTier());
    }

    private boolean canOutput(ItemStack output) {
        if (inventory.getItem(OUTPUT_SLOT).isEmpty()) return true;
        return inventory.getItem(OUTPUT_SLOT).is(output.getItem())
                && inventory.getItem(OUTPUT_SLOT).getCount() + output.getCount() <= output.getMaxStackSize();
    }

    private void setLit(Level level, BlockPos pos, BlockState state, boolean lit) {
        if (state.getValue(MachinesBlock.LIT) != lit) {
            level.setBlockAndUpdate(pos, state.setValue(MachinesBlock.LIT, lit));
        }
    }

    @Override
    protected boolean syncsSlot(int slot) {
        // Only input slots 0..3 are synced; the output slot 4 is not.
        return slot < INPUT_SLOTS;
    }

    // ── Machine behavior overrides ───────────────────────────────────────────

    @Override
    public MachineType getMachineType() {
        return MachineType.FABRICATOR;
    }

    // ── Steel repair (the fabricator's custom path) ───────────────────────────

    /**
     * The single gear + repair-material combination found across the 4 input slots, already resolved into
     * a {@link SteelRepair.Result} (with {@code consume} indexed to this block's slots), or null if the
     * slots don't form a repairable combination. The gear's own slot is consumed as well; the repaired
     * copy becomes the output.
     */
    @Nullable
    private SteelRepair.Result findRepair() {
        ItemStack gear = ItemStack.EMPTY;
        int gearSlot = -1;
        List<ItemStack> mats = new ArrayList<>();

        for (int i = 0; i < INPUT_SLOTS; i++) {
            // Works on copies, so classifying and repairing never alter the live stacks.
            ItemStack s = inventory.getItem(i).copy();
            if (s.isEmpty()) {
                // Empty slots still add an EMPTY entry, so mats keeps one entry per slot index.
                mats.add(ItemStack.EMPTY);
            } else if (SteelRepair.isGear(s)) {
                if (gearSlot != -1) return null; // two gears → ambiguous, not a repair
                gear = s;
                gearSlot = i;
                // The gear's own slot is also EMPTY in mats, so it isn't counted as material.
                mats.add(ItemStack.EMPTY);
            } else if (SteelRepair.percent(s) > 0) {
                mats.add(s);
            } else {
                // Any non-empty slot that is neither a gear nor has a repair percent above zero
                // rules the repair out.
                return null; // stray item → not a repair
            }
        }
        // Four materials without a gear are not a repair.
        if (gearSlot == -1) return null;

        SteelRepair.Result r = SteelRepair.repair(gear, mats);
        if (r == null) return null;

        // the material list keeps one entry per slot, so consume lines up by slot index;
        // the gear itself is used up too
        r.consume()[gearSlot] = 1;
        return r;
    }

    /**
     * Extracts every positive consume entry, the gear included. Water buckets get no special
     * handling on this path.
     */
    private void craftRepair(SteelRepair.Result r) {
        for (int i = 0; i < r.consume().length; i++) {
            if (r.consume()[i] > 0) {
                inventory.extract(i, r.consume()[i]);
            }
        }
        // The output slot is overwritten, not merged, and always holds exactly one repaired item.
        inventory.setItem(OUTPUT_SLOT, r.result().copyWithCount(1));
    }
}
