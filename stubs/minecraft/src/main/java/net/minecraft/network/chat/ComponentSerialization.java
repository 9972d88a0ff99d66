// Stand-in for Minecraft's net.minecraft.network.chat.ComponentSerialization: written for this project from what mcgun calls.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;

/** Text as data: a plain string, or {"translate": key} / {"text": text}. Styles are not kept. */
public final class ComponentSerialization {
    public static final Codec<Component> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Component input) {
            // Translated text keeps only its key and any other text is flattened to a plain
            // string; Minecraft's codec also writes arguments, siblings and style.
            if (input instanceof MutableComponent m && m.getKey() != null) {
                JsonObject o = new JsonObject();
                o.addProperty("translate", m.getKey());
                return DataResult.success(JsonOps.convertFromJson(ops, o));
            }
            return DataResult.success(ops.createString(input.getString()));
        }

        @Override
        public <T> DataResult<Component> parse(DynamicOps<T> ops, T input) {
            JsonElement json = JsonOps.convertToJson(ops, input);
            if (json instanceof JsonPrimitive p) return DataResult.success(Component.literal(p.getAsString()));
            if (json instanceof JsonObject o && o.has("translate")) return DataResult.success(Component.translatable(o.get("translate").getAsString()));
            if (json instanceof JsonObject o && o.has("text")) return DataResult.success(Component.literal(o.get("text").getAsString()));
            return DataResult.error(() -> "Not a text component: " + json);
        }
    };

    private ComponentSerialization() {
    }
}
