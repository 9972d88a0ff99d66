// Stand-in for Minecraft's net.minecraft.world.item.enchantment.Enchantment: written for this project from what mcgun calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.network.chat.Component;

/** An enchantment's name and top level. */
public record Enchantment(Component description, int maxLevel) {
}
