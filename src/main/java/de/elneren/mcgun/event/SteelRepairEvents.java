package de.elneren.mcgun.event;

import de.elneren.mcgun.item.SteelRepair;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

/** Anvil glue: left = steel gear, right = repair material → repair.
 * Consume semantics delegate to {@link SteelRepair}. */
public final class SteelRepairEvents {

    /** Anvil overlay output for a repair-anvil action. */
    public record AnvilResult(ItemStack output, int materialCost, int xpCost) {}

    private SteelRepairEvents() {}

    /** Repair-anvil recipe for {@code left + right}, or null when none applies.
     * {@code name} is the anvil rename field. */
    public static @Nullable AnvilResult onAnvil(ItemStack left, ItemStack right, @Nullable String name) {
        if (!SteelRepair.isGear(left)) return null;

        // The right stack must carry a positive repair percent to count as material.
        if (SteelRepair.percent(right) <= 0) return null;
        SteelRepair.Result r = SteelRepair.repair(left, List.of(right));
        if (r == null) return null;
        ItemStack out = r.result();
        // A non-blank rename is applied to the output. A null or blank name leaves the name alone.
        if (name != null && !name.isBlank()) out.set(DataComponents.CUSTOM_NAME, Component.literal(name));
        // XP cost follows the consumed material count, but is at least 1 level.
        int used = r.consume()[0];
        return new AnvilResult(out, used, Math.max(1, used));
    }
}
