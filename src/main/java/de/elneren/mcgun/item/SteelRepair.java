/*
 * Works out how far one damaged steel tool or armor piece can be repaired from a list of material
 * stacks. Repair walks the materials in list order and takes from each only as many items as the
 * remaining damage needs. It returns a repaired single copy plus per-slot counts, and never
 * shrinks the input stacks.
 */
package de.elneren.mcgun.item;

import de.elneren.mcgun.Config;

import java.util.List;

import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

/** Repair rules for damaged steel gear.
 * Each steel material repairs a configured percentage of max durability. */
public final class SteelRepair {
    /**
     * consume is index-aligned with the materials list: consume[i] is how many items to take from
     * slot i, and 0 for slots not used.
     */
    public record Result(ItemStack result, int[] consume) {}

    private SteelRepair() {}

    public static boolean isGear(ItemStack s) {
        Item i = s.getItem();
        return i == ModItems.STEEL_SWORD.get()
                || i == ModItems.STEEL_PICKAXE.get()
                || i == ModItems.STEEL_SHOVEL.get()
                || i == ModItems.STEEL_AXE.get()
                || i == ModItems.STEEL_HOE.get()
                || i == ModItems.STEEL_PAXEL.get()
                || i == ModItems.STEEL_HELMET.get()
                || i == ModItems.STEEL_CHESTPLATE.get()
                || i == ModItems.STEEL_LEGGINGS.get()
                || i == ModItems.STEEL_BOOTS.get();
    }

    /**
     * Returns a fraction, so a config value of 25 gives 0.25; a value of 0 or any non-steel item
     * gives 0, which repair skips.
     */
    public static float percent(ItemStack s) {
        Item i = s.getItem();
        if (i == ModItems.STEEL_NUGGET.get()) {
            return Config.REPAIR_NUGGET.get().floatValue() / 100f;
        }
        if (i == ModItems.STEEL_INGOT.get()) {
            return Config.REPAIR_INGOT.get().floatValue() / 100f;
        }
        if (i == ModItems.STEEL_ROD.get()) {
            return Config.REPAIR_ROD.get().floatValue() / 100f;
        }
        if (i == ModItems.STEEL_INTERNAL.get()) {
            return Config.REPAIR_INTERNAL.get().floatValue() / 100f;
        }
        return 0f;
    }

    /** Greedily spend available materials from {@code materials} to repair {@code gear}. */
    public static @Nullable Result repair(ItemStack gear, List<ItemStack> materials) {
        if (!isGear(gear) || !gear.isDamaged()) {
            return null;
        }
        // Works on a one-item copy, so the caller's gear stack is left unchanged.
        ItemStack out = gear.copyWithCount(1);
        int max = out.getMaxDamage();
        int damage = out.getDamageValue();
        int[] used = new int[materials.size()];
        boolean any = false;

        for (int i = 0; i < materials.size() && damage > 0; i++) {
            ItemStack m = materials.get(i);
            float p = percent(m);
            if (m.isEmpty() || p <= 0) {
                continue;
            }
            // The ceiling plus the floor of 1 keeps tiny percentages useful. Example: max 250, p
            // 0.25 gives heal ceil(62.5) = 63; with damage 150 and a stack of 2, n = min(2,
            // ceil(2.38) = 3) = 2, leaving damage 150 − 126 = 24 for later slots.
            int heal = Math.max(1, Mth.ceil(max * p));
            int n = Math.min(m.getCount(), Mth.ceil((float) damage / heal));
            if (n > 0) {
                damage = Math.max(0, damage - n * heal);
                used[i] = n;
                any = true;
            }
        }
        // Null when no slot held a usable material, so callers treat null as no repair possible.
        if (!any) {
            return null;
        }
        out.setDamageValue(damage);
        return new Result(out, used);
    }
}
