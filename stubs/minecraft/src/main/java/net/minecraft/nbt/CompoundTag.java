// Stand-in for Minecraft's net.minecraft.nbt.CompoundTag: written for this project from what mcgun calls.
package net.minecraft.nbt;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;

/** Saved data of a block entity, stack or level; kept as a JSON object in this stand-in. */
public final class CompoundTag {
    public static final Codec<CompoundTag> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, CompoundTag input) {
            return DataResult.success(JsonOps.convertFromJson(ops, input.data));
        }

        @Override
        public <T> DataResult<CompoundTag> parse(DynamicOps<T> ops, T input) {
            JsonElement json = JsonOps.convertToJson(ops, input);
            return json instanceof JsonObject o ? DataResult.success(new CompoundTag(o))
                    : DataResult.error(() -> "Not a compound: " + json);
        }
    };

    private final JsonObject data;

    public CompoundTag() {
        this(new JsonObject());
    }

    public CompoundTag(JsonObject data) {
        this.data = data;
    }

    /** The entries of this tag. */
    public JsonObject json() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag t && data.equals(t.data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
