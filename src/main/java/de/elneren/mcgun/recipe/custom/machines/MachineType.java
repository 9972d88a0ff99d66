/*
 * Kinds of machine a recipe can run in; data uses the lowercase names and network sync uses the
 * ordinal.
 */
package de.elneren.mcgun.recipe.custom.machines;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.StringRepresentable;

public enum MachineType implements StringRepresentable {
    ASSEMBLER("assembler"), FABRICATOR("fabricator"), FORGE("forge"), FOUNDRY("foundry");

    public static final Codec<MachineType> CODEC = StringRepresentable.fromEnum(MachineType::values);
    /**
     * Sent as the ordinal, so adding or reordering constants changes what each wire number means.
     */
    public static final StreamCodec<ByteBuf, MachineType> STREAM_CODEC = ByteBufCodecs.idMapper(i -> values()[i], Enum::ordinal);

    private final String name;

    MachineType(String name) {
        this.name = name;
    }

    public String getSerializedName() {
        return this.name;
    }
}
