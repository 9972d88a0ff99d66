// Stand-in for Minecraft's net.minecraft.world.item.equipment.trim.ArmorTrim: written for this project from what mcgun calls.
package net.minecraft.world.item.equipment.trim;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.resources.Identifier;

/** The trim on an armour piece. */
public record ArmorTrim(Identifier material, Identifier pattern) {
    public static final Codec<ArmorTrim> CODEC = RecordCodecBuilder.create(i -> i.group(
            Identifier.CODEC.fieldOf("material").forGetter(ArmorTrim::material),
            Identifier.CODEC.fieldOf("pattern").forGetter(ArmorTrim::pattern)
    ).apply(i, ArmorTrim::new));
}
