/*
 * Runs a four-slot casting smelter on the server tick: input, fuel, mold and output. Machine
 * recipes read the input and mold together and may consume from each; otherwise vanilla blasting
 * recipes use the input alone. Each tick counts down the burn timer, finds a job, lights fuel only
 * when the job's result fits, then advances or decays progress until it crafts. The burn timer,
 * burn length and hot flag are shared by the tick, ignition, menu data and save data, and only
 * coke sets hot. The mold slot is synced so the mold can be read through getMold.
 */
package de.elneren.mcgun.block.entity.custom.machines.foundry;

import de.elneren.mcgun.Config;
import de.elneren.mcgun.block.custom.machines.MachinesBlock;
import de.elneren.mcgun.block.entity.custom.machines.MachineBlockEntity;
import de.elneren.mcgun.item.ModItems;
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
import net.minecraft.world.item.crafting.BlastingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

public abstract class FoundryBlockEntity extends MachineBlockEntity {

    private static final int INPUT_SLOT = 0;
    private static final int FUEL_SLOT = 1;
    private static final int MOLD_SLOT = 2;
    private static final int OUTPUT_SLOT = 3;
    /**
     * Order fixes both the item order of the recipe input and the index meaning of every consume
     * array: position 0 is the input slot, position 1 the mold.
     */
    private static final int[] RECIPE_SLOTS = {INPUT_SLOT, MOLD_SLOT};

    private int litTime = 0;
    private int litDuration = 0;
    /**
     * True only while coke burns; gates hot recipes and the blasting output multiplier.
     */
    private boolean hot = false;

    /**
     * Consume holds one count per entry of RECIPE_SLOTS.
     */
    private record Job(int maxProgress, ItemStack result, int[] consume, @Nullable MachinesRecipe recipe) {
        boolean hot() { return recipe != null && recipe.hot(); }
    }

    private static boolean isHotFuel(ItemStack fuel) {
        return fuel.is(ModItems.COKE.get());
    }

    public FoundryBlockEntity(BlockEntityType<?> type, String name, BlockPos pos,
                              BlockState blockState) {
        super(type, name, 4, pos, blockState);
    }

    /**
     * Only the mold slot answers true to the base class's per-slot sync check.
     */
    @Override
    protected boolean syncsSlot(int index) { return index == MOLD_SLOT; }

    public ItemStack getMold() {
        // Returns a one-item copy, so callers cannot change the slot's count.
        return inventory.getItem(MOLD_SLOT).copyWithCount(1);
    }

    @Override
    protected int getExtraDataCount() { return 3; }

    /**
     * Indices must line up with setExtraData; index 2 carries hot as 0 or 1.
     */
    @Override
    protected int getExtraData(int i) {
        return switch (i) {
            case 0 -> litTime;
            case 1 -> litDuration;
            case 2 -> hot ? 1 : 0;
            default -> 0;
        };
    }

    @Override
    protected void setExtraData(int i, int v) {
        switch (i) {
            case 0 -> litTime = v;
            case 1 -> litDuration = v;
            case 2 -> hot = v != 0;
            default -> {}
        }
    }

    @Override
    public void tick(Level level, BlockPos pos, BlockState state) {
        if (level.isClientSide()) return;

        // Decrementing before the work check gives a burn of N ticks exactly N working ticks
        // before relighting is tried.
        boolean wasLit = litTime > 0;
        if (litTime > 0) litTime--;
        if (litTime <= 0) hot = false;

        Optional<Job> optJob = getCurrentJob();
        // A blocked output resets progress and skips ignition, so no fuel is spent while output is
        // full.
        boolean canWork = optJob.isPresent() && canOutput(optJob.get().result());

        if (canWork) {
            Job job = optJob.get();
            if (litTime <= 0) tryIgnite(level, job);
            // A hot job under a non-coke burn cannot relight until that burn ends, and its
            // progress decays meanwhile.
            boolean heatOk = !job.hot() || hot;
            if (litTime > 0 && heatOk) {
                maxProgress = Config.machineTime(job.maxProgress(), getMachineTier() == MachineTier.STEEL);
                progress++;
                if (progress >= maxProgress) {
                    craftItem(job);
                    resetProgress();
                }
            } else if (progress > 0) {
                // Example: progress 12 with a decay of 5 becomes 7, then 2, then 0.
                progress = Math.max(0, progress - Config.PROGRESS_DECAY.getAsInt());
            }
        } else {
            resetProgress();
        }

        boolean lit = litTime > 0;
        setFire(level, pos, state, lit, lit && hot);
        // Marks dirty only while lit, on the tick it goes out, or with progress pending.
        if (lit || wasLit || progress > 0) setChanged(level, pos, state);
    }

    /**
     * Checks a one-item copy and extracts only after all checks pass; burn length is the fuel
     * value over the divisor, at least 1, so 1600 over 4 gives 400 ticks.
     */
    private void tryIgnite(Level level, Job job) {
        ItemStack fuel = inventory.getItem(FUEL_SLOT).copyWithCount(1);
        if (fuel.isEmpty()) return;
        if (job.hot() && !isHotFuel(fuel)) return;
        int base = level.fuelValues().burnDuration(fuel);
        if (base <= 0) return;
        int burn = Math.max(1, base / Config.FUEL_BURN_DIVISOR.getAsInt());
        inventory.extract(FUEL_SLOT, 1);
        litDuration = burn;
        litTime = burn;
        hot = isHotFuel(fuel);
    }

    private MachinesRecipeInput currentInput() {
        List<ItemStack> items = new ArrayList<>();
        for (int slot : RECIPE_SLOTS) items.add(inventory.getItem(slot).copy());
        return new MachinesRecipeInput(items, getMachineType(), getMachineTier());
    }

    private Optional<Job> getCurrentJob() {
        ServerLevel server = (ServerLevel) level;
        MachinesRecipeInput input = currentInput();

        Optional<RecipeHolder<MachinesRecipe>> machine = server.recipeAccess()
            .getRecipeFor(ModRecipe.MACHINES_TYPE.get(), input, level);
        if (machine.isPresent()) {
            MachinesRecipe recipe = machine.get().value();
            // Null means the amounts cannot be taken from the slots, so blasting is tried instead.
            int[] consume = recipe.findConsumption(input);
            if (consume != null) {
                return Optional.of(new Job(recipe.maxProgress(), recipe.assemble(input), consume, recipe));
            }
        }

        // Fall back to vanilla blasting recipes, with a bonus output while burning hot fuel
        ItemStack stack = input.getItem(INPUT_SLOT);
        if (stack.isEmpty()) return Optional.empty();
        SingleRecipeInput single = new SingleRecipeInput(stack);
        int multiplier = hot ? Config.HOT_OUTPUT_MULTIPLIER.getAsInt() : 1;

        return server.recipeAccess().getRecipeFor(RecipeType.BLASTING, single, level)
            .map(holder -> {
                BlastingRecipe blasting = holder.value();
                ItemStack result = blasting.assemble(single);
                result.setCount(result.getCount() * multiplier);
                return new Job(Math.max(1, (int) Math.round(blasting.cookingTime()
                    * Config.BLASTING_TIME_FACTOR.get())), result, new int[]{1, 0}, null);
            });
    }

    private void craftItem(Job job) {
        ItemStack output = job.result();
        // Zero counts are skipped: a consume of {2, 0} takes two input items and no mold.
        for (int i = 0; i < job.consume().length; i++)
            if (job.consume()[i] > 0) inventory.extract(RECIPE_SLOTS[i], job.consume()[i]);
        inventory.insertOutput(OUTPUT_SLOT, output);
    }

    private boolean canOutput(ItemStack output) {
        // An empty output accepts anything; otherwise the item must match and the combined count
        // must stay within the result's max stack size.
        if (inventory.getItem(OUTPUT_SLOT).isEmpty()) return true;
        return inventory.getItem(OUTPUT_SLOT).is(output.getItem())
                && (inventory.getItem(OUTPUT_SLOT).getCount() + output.getCount())
                    <= output.getMaxStackSize();
    }

    private void setFire(Level level, BlockPos pos, BlockState state, boolean lit, boolean hot) {
        // Block state changes only when LIT, or HOT where defined, differs, so unchanged ticks
        // cause no block update.
        boolean hasHot = state.hasProperty(MachinesBlock.HOT);
        if (state.getValue(MachinesBlock.LIT) != lit
                || (hasHot && state.getValue(MachinesBlock.HOT) != hot)) {
            BlockState next = state.setValue(MachinesBlock.LIT, lit);
            if (hasHot) next = next.setValue(MachinesBlock.HOT, hot);
            level.setBlockAndUpdate(pos, next);
        }
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putInt("lit_time", litTime);
        output.putInt("lit_duration", litDuration);
        output.putBoolean("hot", hot);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        litTime = input.getIntOr("lit_time", 0);
        litDuration = input.getIntOr("lit_duration", 0);
        hot = input.getBooleanOr("hot", false);
    }

    @Override
    public MachineType getMachineType() {
        return MachineType.FOUNDRY;
    }
}
