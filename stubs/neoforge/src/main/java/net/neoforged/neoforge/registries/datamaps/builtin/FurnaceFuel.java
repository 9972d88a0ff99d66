// Stand-in for NeoForge's net.neoforged.neoforge.registries.datamaps.builtin.FurnaceFuel: written for this project from what mcgun calls.
package net.neoforged.neoforge.registries.datamaps.builtin;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.util.ExtraCodecs;

/**
 * One entry of the neoforge:furnace_fuels item data map (data/<ns>/data_maps/item/furnace_fuels.json,
 * {"values": {"<item id>": {"burn_time": 3200}}}): how many ticks the item burns.
 */
public record FurnaceFuel(int burnTime) {
    public static final Codec<FurnaceFuel> CODEC = RecordCodecBuilder.create(in -> in.group(
            ExtraCodecs.POSITIVE_INT.fieldOf("burn_time").forGetter(FurnaceFuel::burnTime)).apply(in, FurnaceFuel::new));
}
