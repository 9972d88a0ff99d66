/*
 * Machine recipe: a machine type, a minimum tier, one to four counted ingredients, a positive
 * progress length, a hot flag and an output template. It is read from data by CODEC and synced by
 * STREAM_CODEC. matches runs only on the server and checks machine, tier and findConsumption,
 * which gives how many items to take from each slot; findSlots instead finds a
 * one-slot-per-ingredient assignment by backtracking. assemble builds the output and, when
 * copyFrom lists ingredient indexes, merges their enchantments and copies components and damage
 * from the first source it finds.
 */
package de.elneren.mcgun.recipe.custom.machines;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import de.elneren.mcgun.recipe.ModRecipe;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeBookCategories;
import net.minecraft.world.item.crafting.RecipeBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public record MachinesRecipe(MachineType machine, MachineTier tier, int maxProgress, List<CountedIngredient> ingredients,
                             boolean hot, ItemStackTemplate output,
                             /** indexes into {@link #ingredients} whose items' enchantments are merged into the
                              *  output; the first item found also passes on its name, lore, trim and damage */
                             List<Integer> copyFrom) implements Recipe<MachinesRecipeInput> {

    /**
     * For recipes that copy nothing from their inputs.
     */
    public MachinesRecipe(MachineType machine, MachineTier tier, int maxProgress, List<CountedIngredient> ingredients,
                          boolean hot, ItemStackTemplate output) {
        this(machine, tier, maxProgress, ingredients, hot, output, List.of());
    }

    /**
     * Data rules: max_progress must be positive and ingredients must hold one to four entries; hot
     * defaults to false and copy_components_from to an empty list. The output is read from the
     * result key.
     */
    public static final MapCodec<MachinesRecipe> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            MachineType.CODEC.fieldOf("machine").forGetter(MachinesRecipe::machine),
            MachineTier.CODEC.fieldOf("tier").forGetter(MachinesRecipe::tier),
            ExtraCodecs.POSITIVE_INT.fieldOf("max_progress").forGetter(MachinesRecipe::maxProgress),
            CountedIngredient.CODEC.listOf(1, 4).fieldOf("ingredients").forGetter(MachinesRecipe::ingredients),
            Codec.BOOL.optionalFieldOf("hot", false).forGetter(MachinesRecipe::hot),
            ItemStackTemplate.CODEC.fieldOf("result").forGetter(MachinesRecipe::output),
            Codec.INT.listOf().optionalFieldOf("copy_components_from", List.of())
                    .forGetter(MachinesRecipe::copyFrom)
    ).apply(i, MachinesRecipe::new));

    /**
     * The field order here fixes the wire layout, and the list sizes are not limited as in CODEC.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, MachinesRecipe> STREAM_CODEC = StreamCodec.composite(
            MachineType.STREAM_CODEC, MachinesRecipe::machine,
            MachineTier.STREAM_CODEC, MachinesRecipe::tier,
            ByteBufCodecs.VAR_INT, MachinesRecipe::maxProgress,
            CountedIngredient.STREAM_CODEC.apply(ByteBufCodecs.list()), MachinesRecipe::ingredients,
            ByteBufCodecs.BOOL, MachinesRecipe::hot,
            ItemStackTemplate.STREAM_CODEC, MachinesRecipe::output,
            ByteBufCodecs.VAR_INT.apply(ByteBufCodecs.list()), MachinesRecipe::copyFrom,
            MachinesRecipe::new);

    @Override
    public ItemStack assemble(MachinesRecipeInput input) {
        ItemStack out = output.create().copy();
        // With no copy indexes the output is just the template's stack.
        if (copyFrom.isEmpty()) return out;
        // Starts from the output's own enchantments, so template enchantments stay and can only be
        // raised by sources.
        ItemEnchantments.Mutable ench = new ItemEnchantments.Mutable(
                out.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY));
        boolean first = true;
        for (int idx : copyFrom) {
            ItemStack src = findSource(input, idx);
            if (src.isEmpty()) continue;
            ItemEnchantments e = src.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
            // upgrade keeps the higher level for an enchantment both have, e.g. Sharpness 2 on the
            // output and 4 on a source gives 4.
            for (Holder<Enchantment> h : e.keySet()) ench.upgrade(h, e.getLevel(h));
            // Only the first non-empty source passes on its components; later indexes add
            // enchantments only.
            if (first) {
                copy(DataComponents.CUSTOM_NAME, src, out);
                copy(DataComponents.LORE, src, out);
                copy(DataComponents.TRIM, src, out);
                copy(DataComponents.REPAIR_COST, src, out);
                copy(DataComponents.UNBREAKABLE, src, out);
                copy(DataComponents.CUSTOM_DATA, src, out);
                // Carries over the worn fraction when both items can take damage: a source at 50
                // of 250 going into an output with 1000 max gets round(50 * 1000 / 250) = 200.
                int srcMax = src.getMaxDamage(), outMax = out.getMaxDamage();
                if (srcMax > 0 && outMax > 0) {
                    out.setDamageValue(Math.round(src.getDamageValue() * (float) outMax / srcMax));
                }
                first = false;
            }
        }
        ItemEnchantments result = ench.toImmutable();
        // Set only when non-empty, so an output without enchantments gets no empty component.
        if (!result.isEmpty()) out.set(DataComponents.ENCHANTMENTS, result);
        return out;
    }

    private ItemStack findSource(MachinesRecipeInput input, int idx) {
        // Indexes outside the ingredient list give EMPTY, which assemble skips.
        if (idx < 0 || idx >= ingredients.size()) return ItemStack.EMPTY;
        // Takes the first slot whose item passes the ingredient test, ignoring counts, so two
        // indexes can resolve to the same stack.
        for (int s = 0; s < input.size(); s++) {
            ItemStack st = input.getItem(s);
            if (!st.isEmpty() && ingredients.get(idx).ingredient().test(st)) return st;
        }
        return ItemStack.EMPTY;
    }

    private static <T> void copy(DataComponentType<T> type, ItemStack from, ItemStack to) {
        T v = from.get(type);
        // A component missing on the source leaves the output's value as it was.
        if (v != null) to.set(type, v);
    }

    @Override
    public boolean matches(MachinesRecipeInput input, Level level) {
        // Always false on the client, so recipe matching happens only on the server.
        if (level.isClientSide()) return false;
        // The tier is a minimum: a steel machine also runs iron recipes, but the machine type must
        // match exactly.
        if (input.machine() != machine || !input.tier().isAtLeast(tier)) return false;
        return findConsumption(input) != null;
    }

    /**
     * Per-slot consumption counts if every ingredient is covered and no foreign item is present,
     * otherwise {@code null}.
     */
    public int @Nullable [] findConsumption(MachinesRecipeInput input) {
        int n = input.size();

        // owner maps each slot to the first ingredient that accepts its item, or -1 for an empty
        // slot.
        int[] owner = new int[n];
        int[] totals = new int[ingredients.size()];
        for (int s = 0; s < n; s++) {
            ItemStack stack = input.getItem(s);
            owner[s] = -1;
            if (stack.isEmpty()) continue;
            // The first match wins, so a stack that fits two ingredients counts only toward the
            // earlier one.
            for (int i = 0; i < ingredients.size(); i++) {
                if (ingredients.get(i).ingredient().test(stack)) {
                    owner[s] = i;
                    totals[i] += stack.getCount();
                    break;
                }
            }
            if (owner[s] == -1) return null; // an item that isn't part of the recipe
        }
        int[] remaining = new int[ingredients.size()];
        for (int i = 0; i < remaining.length; i++) {
            // Each ingredient needs enough items summed over all its slots, e.g. a count of 3 is
            // met by stacks of 2 and 1.
            if (totals[i] < ingredients.get(i).count()) return null;
            remaining[i] = ingredients.get(i).count();
        }
        int[] consume = new int[n];
        for (int s = 0; s < n; s++) {
            if (owner[s] < 0) continue;
            CountedIngredient ing = ingredients.get(owner[s]);
            // An ingredient with consume false must be present but is left in place, with 0 taken.
            if (!ing.consume()) continue;
            // Takes greedily in slot order: a need of 3 with stacks of 2 and 5 takes 2 and then 1.
            int take = Math.min(remaining[owner[s]], input.getItem(s).getCount());
            consume[s] = take;
            remaining[owner[s]] -= take;
        }
        return consume;
    }

    /**
     * The slot each ingredient should draw from, or {@code null} if no assignment exists that
     * uses every non-empty slot.
     */
    public int @Nullable [] findSlots(MachinesRecipeInput input) {
        // slots[i] is the slot picked for ingredient i; it holds a usable result only when the
        // search succeeds.
        int[] slots = new int[ingredients.size()];
        return assign(input, 0, slots, new boolean[input.size()]) ? slots : null;
    }

    private boolean assign(MachinesRecipeInput input, int idx, int[] slots, boolean[] used) {
        // All ingredients are placed; the assignment still fails if any non-empty slot was left
        // unused.
        if (idx == ingredients.size()) {
            for (int s = 0; s < used.length; s++) {
                if (!used[s] && !input.getItem(s).isEmpty()) return false;
            }
            return true;
        }
        CountedIngredient needed = ingredients.get(idx);
        for (int s = 0; s < used.length; s++) {
            // Each slot can serve only one ingredient, and already used slots are skipped.
            if (used[s] || !needed.matches(input.getItem(s))) continue;
            used[s] = true;
            slots[idx] = s;
            if (assign(input, idx + 1, slots, used)) return true;
            // Backtracks so a later ingredient can use this slot: with ingredients any ingot then
            // iron only, and slots iron then gold, the first takes iron, the second fails, so the
            // first moves to gold and the second takes iron.
            used[s] = false;
        }
        return false;
    }

    @Override
    public boolean showNotification() {
        return true;
    }

    @Override
    public String group() {
        return "Machining";
    }

    @Override
    public RecipeSerializer<? extends Recipe<MachinesRecipeInput>> getSerializer() {
        return ModRecipe.MACHINES_SERIALIZER.get();
    }

    @Override
    public RecipeType<? extends Recipe<MachinesRecipeInput>> getType() {
        return ModRecipe.MACHINES_TYPE.get();
    }

    @Override
    public PlacementInfo placementInfo() {
        // Placement gets only the ingredients, not their counts.
        return PlacementInfo.create(ingredients.stream().map(CountedIngredient::ingredient).toList());
    }

    @Override
    public RecipeBookCategory recipeBookCategory() {
        return RecipeBookCategories.CRAFTING_MISC;
    }
}
