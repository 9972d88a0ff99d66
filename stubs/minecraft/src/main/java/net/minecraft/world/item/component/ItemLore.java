// Stand-in for Minecraft's net.minecraft.world.item.component.ItemLore: written for this project from what mcgun calls.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;

/** Extra tooltip lines on a stack. */
public record ItemLore(List<Component> lines) {
    public static final Codec<ItemLore> CODEC = ComponentSerialization.CODEC.listOf().xmap(ItemLore::new, ItemLore::lines);
}
