// Stand-in for Minecraft's net.minecraft.world.item.ItemUtils: written for this project from what mcgun calls.
package net.minecraft.world.item;

import net.minecraft.world.entity.player.Player;

/** Helpers for items that turn into other items when used. */
public final class ItemUtils {
    private ItemUtils() {
    }

    /** Uses up one of the empty stack and gives the filled one (in hand if it was the last). */
    public static ItemStack createFilledResult(ItemStack empty, Player player, ItemStack filled) {
        boolean creative = player.getAbilities().instabuild;
        if (creative) {
            if (player.getInventory().countItem(filled.getItem()) == 0) player.getInventory().add(filled);
            return empty;
        }
        empty.consume(1, player);
        if (empty.isEmpty()) return filled;
        if (!player.getInventory().add(filled)) player.drop(filled, false);
        return empty;
    }
}
