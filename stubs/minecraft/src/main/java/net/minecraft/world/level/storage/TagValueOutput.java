// Stand-in for Minecraft's net.minecraft.world.level.storage.TagValueOutput: written for this project from what mcgun calls.
package net.minecraft.world.level.storage;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import net.minecraft.nbt.CompoundTag;

/** Writes saved values into a compound tag. */
public class TagValueOutput implements ValueOutput {
    private final JsonObject data;

    private TagValueOutput(JsonObject data) {
        this.data = data;
    }

    public static TagValueOutput into(CompoundTag tag) {
        return new TagValueOutput(tag.json());
    }

    @Override
    public void putInt(String key, int value) {
        data.addProperty(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        data.addProperty(key, value);
    }

    @Override
    public void putString(String key, String value) {
        data.addProperty(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        data.addProperty(key, value);
    }

    @Override
    public <T> void store(String key, Codec<T> codec, T value) {
        // A value the codec cannot encode is silently left out, whereas Minecraft's writer reports
        // the failure to its problem reporter.
        codec.encodeStart(JsonOps.INSTANCE, value).result().ifPresent(json -> data.add(key, json));
    }

    @Override
    public ValueOutput child(String key) {
        JsonObject child = new JsonObject();
        data.add(key, child);
        return new TagValueOutput(child);
    }
}
