/*
 * Machine tiers in rising order. Data files name them by their lowercase names, while network sync
 * sends the ordinal, so the declaration order is part of both the wire format and the tier
 * ranking.
 */
package de.elneren.mcgun.recipe.custom.machines;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.StringRepresentable;

public enum MachineTier implements StringRepresentable {
    IRON("iron"), STEEL("steel");

    public static final Codec<MachineTier> CODEC = StringRepresentable.fromEnum(MachineTier::values);
    /**
     * Decodes by indexing values(), so client and server must declare the constants in the same
     * order.
     */
    public static final StreamCodec<ByteBuf, MachineTier> STREAM_CODEC = ByteBufCodecs.idMapper(i -> values()[i], Enum::ordinal);

    private final String name;

    MachineTier(String name) {
        this.name = name;
    }

    public String getSerializedName() {
        return this.name;
    }

    /**
     * Compares declaration order: STEEL.isAtLeast(IRON) is true, IRON.isAtLeast(STEEL) is false.
     */
    public boolean isAtLeast(MachineTier required) {
        return this.ordinal() >= required.ordinal();
    }
}
