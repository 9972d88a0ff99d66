// Stand-in for Minecraft's net.minecraft.world.level.ItemLike: written for this project from what mcgun calls.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** Anything that stands for an item: items, blocks (their block item), registry entries. */
public interface ItemLike {
    Item asItem();
}
