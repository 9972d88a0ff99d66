/*
 * Keeps a fixed set of PointBlank item ids as namespace:path strings. hiddenStacks turns the ids
 * that resolve in the item registry into single stacks. isHidden tests a stack by looking up its
 * item's registry key and comparing it with the same set.
 */
package de.elneren.mcgun.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Registry-driven hide list of PointBlank items. */
public final class HideItemsEvents {

    /**
     * Set.of gives no iteration order, so the order of the list from hiddenStacks is not fixed.
     */
    private static final Set<String> HIDDEN = Set.of(
            "pointblank:gunmetal_ingot",
            "pointblank:gunmetal_nugget",
            "pointblank:gunmetal_mesh",
            "pointblank:m134minigun",
            "pointblank:motor",
            "pointblank:workstation"
    );

    private HideItemsEvents() {}

    /** Stacks of the hidden items that are present in the item registry. */
    public static List<ItemStack> hiddenStacks() {
        List<ItemStack> out = new ArrayList<>();
        for (String id : HIDDEN) {
            Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
            // An id that is not registered resolves to air, so it is skipped rather than returned
            // as an empty stack.
            if (item != Items.AIR) out.add(new ItemStack(item));
        }
        return out;
    }

    public static boolean isHidden(ItemStack stack) {
        // The key's string form has the namespace:path shape that the strings in HIDDEN use.
        return HIDDEN.contains(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
    }
}
