// Stand-in for Minecraft's net.minecraft.world.level.storage.TagValueInput: written for this project from what mcgun calls.
package net.minecraft.world.level.storage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;

/** Reads saved values from a compound tag. */
public class TagValueInput implements ValueInput {
    private final JsonObject data;

    private TagValueInput(JsonObject data) {
        this.data = data;
    }

    /**
     * Takes only the tag and reads the JSON object it holds, whereas Minecraft's create also takes
     * a problem reporter and a registry lookup and reads NBT.
     */
    public static TagValueInput create(CompoundTag tag) {
        return new TagValueInput(tag.json());
    }

    private Optional<JsonPrimitive> primitive(String key) {
        JsonElement e = data.get(key);
        return e instanceof JsonPrimitive p ? Optional.of(p) : Optional.empty();
    }

    @Override
    public int getIntOr(String key, int fallback) {
        return primitive(key).filter(JsonPrimitive::isNumber).map(JsonPrimitive::getAsInt).orElse(fallback);
    }

    @Override
    public long getLongOr(String key, long fallback) {
        return primitive(key).filter(JsonPrimitive::isNumber).map(JsonPrimitive::getAsLong).orElse(fallback);
    }

    @Override
    public String getStringOr(String key, String fallback) {
        return primitive(key).filter(JsonPrimitive::isString).map(JsonPrimitive::getAsString).orElse(fallback);
    }

    @Override
    public boolean getBooleanOr(String key, boolean fallback) {
        return primitive(key).filter(JsonPrimitive::isBoolean).map(JsonPrimitive::getAsBoolean).orElse(fallback);
    }

    @Override
    public <T> Optional<T> read(String key, Codec<T> codec) {
        JsonElement e = data.get(key);
        // A value the codec cannot parse just gives empty here, whereas Minecraft's reader also
        // reports the error to its problem reporter.
        return e == null ? Optional.empty() : codec.parse(JsonOps.INSTANCE, e).result();
    }

    @Override
    public Optional<ValueInput> child(String key) {
        JsonElement e = data.get(key);
        return e instanceof JsonObject o ? Optional.of(new TagValueInput(o)) : Optional.empty();
    }
}
