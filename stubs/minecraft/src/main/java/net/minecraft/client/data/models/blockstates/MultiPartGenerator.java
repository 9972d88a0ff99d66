// Stand-in for Minecraft's net.minecraft.client.data.models.blockstates.MultiPartGenerator: written for this project from what mcgun calls.
package net.minecraft.client.data.models.blockstates;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.client.data.models.MultiVariant;
import net.minecraft.world.level.block.Block;

/** A block state built from pieces that each show when their condition holds (always, without one). */
public record MultiPartGenerator(Block block, JsonArray parts) implements BlockModelDefinitionGenerator {
    public static MultiPartGenerator multiPart(Block block) {
        return new MultiPartGenerator(block, new JsonArray());
    }

    public MultiPartGenerator with(MultiVariant variant) {
        JsonObject part = new JsonObject();
        part.add("apply", variant.toJson());
        parts.add(part);
        return this;
    }

    public MultiPartGenerator with(ConditionBuilder condition, MultiVariant variant) {
        with(variant);
        parts.get(parts.size() - 1).getAsJsonObject().add("when", condition.terms);
        return this;
    }

    @Override
    public JsonObject create() {
        JsonObject json = new JsonObject();
        json.add("multipart", parts);
        return json;
    }
}
