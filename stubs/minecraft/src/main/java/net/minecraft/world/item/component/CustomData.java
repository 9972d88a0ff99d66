// Stand-in for Minecraft's net.minecraft.world.item.component.CustomData: written for this project from what mcgun calls.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;

import net.minecraft.nbt.CompoundTag;

/** Free-form saved data on a stack. */
public record CustomData(CompoundTag tag) {
    public static final Codec<CustomData> CODEC = CompoundTag.CODEC.xmap(CustomData::new, CustomData::tag);
}
