// Stand-in for Minecraft's net.minecraft.client.data.models.blockstates.MultiVariantGenerator: written for this project from what mcgun calls.
package net.minecraft.client.data.models.blockstates;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.data.models.MultiVariant;
import net.minecraft.client.renderer.block.dispatch.VariantMutator;
import net.minecraft.world.level.block.Block;

/** A block state file of variants, keyed by the states they are for ("" for every state). */
public record MultiVariantGenerator(Block block, Map<String, MultiVariant> variants) implements BlockModelDefinitionGenerator {
    public static MultiVariantGenerator dispatch(Block block, MultiVariant variant) {
        return new MultiVariantGenerator(block, Map.of("", variant));
    }

    public static Empty dispatch(Block block) {
        return new Empty(block);
    }

    /** Each variant, changed by each mutator entry, for the states of both keys. */
    public MultiVariantGenerator with(PropertyDispatch<VariantMutator> mutators) {
        Map<String, MultiVariant> out = new LinkedHashMap<>();
        variants.forEach((key, variant) -> mutators.entries.forEach((more, mutator) ->
                out.put(key.isEmpty() ? more : more.isEmpty() ? key : key + "," + more, variant.with(mutator))));
        return new MultiVariantGenerator(block, out);
    }

    @Override
    public JsonObject create() {
        JsonObject states = new JsonObject();
        variants.forEach((key, variant) -> states.add(key, variant.toJson()));
        JsonObject json = new JsonObject();
        json.add("variants", states);
        return json;
    }

    /** A block state file before its variants are given. */
    public record Empty(Block block) {
        public MultiVariantGenerator with(PropertyDispatch<MultiVariant> dispatch) {
            return new MultiVariantGenerator(block, dispatch.entries);
        }
    }
}
