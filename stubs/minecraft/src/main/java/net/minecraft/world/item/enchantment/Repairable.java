// Stand-in for Minecraft's net.minecraft.world.item.enchantment.Repairable: written for this project from what mcgun calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/** The items an item is repaired with on an anvil. */
public record Repairable(TagKey<Item> items) {
}
