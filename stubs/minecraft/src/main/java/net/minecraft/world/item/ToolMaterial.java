// Stand-in for Minecraft's net.minecraft.world.item.ToolMaterial: written for this project from what mcgun calls.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

/** Durability, speed, damage bonus, enchantability and repair items of a tool tier. */
public record ToolMaterial(TagKey<Block> incorrectBlocksForDrops, int durability, float speed, float attackDamageBonus,
                           int enchantmentValue, TagKey<Item> repairItems) {
}
