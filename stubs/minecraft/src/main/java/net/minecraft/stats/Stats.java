// Stand-in for Minecraft's net.minecraft.stats.Stats: written for this project from what mcgun calls.
package net.minecraft.stats;

import net.minecraft.world.item.Item;

/** The statistic types the mod awards. */
public final class Stats {
    public static final StatType<Item> ITEM_USED = new StatType<>("used");

    private Stats() {
    }
}
