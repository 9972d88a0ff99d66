// Stand-in for Minecraft's net.minecraft.world.item.enchantment.Enchantable: written for this project from what mcgun calls.
package net.minecraft.world.item.enchantment;

/** How well an item takes enchantments. */
public record Enchantable(int value) {
}
