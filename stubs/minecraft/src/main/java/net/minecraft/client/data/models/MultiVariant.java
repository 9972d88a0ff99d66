// Stand-in for Minecraft's net.minecraft.client.data.models.MultiVariant: written for this project from what mcgun calls.
package net.minecraft.client.data.models;

import com.google.gson.JsonObject;
import com.mojang.math.Quadrant;

import net.minecraft.client.renderer.block.dispatch.Variant;
import net.minecraft.client.renderer.block.dispatch.VariantMutator;

/** What a block state shows: here always one variant. */
public record MultiVariant(Variant variant) {
    public MultiVariant with(VariantMutator mutator) {
        return new MultiVariant(mutator.apply(variant));
    }

    /** {"model": id} plus the turns that are not zero. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("model", variant.modelLocation().toString());
        if (variant.x() != Quadrant.R0) json.addProperty("x", variant.x().degrees);
        if (variant.y() != Quadrant.R0) json.addProperty("y", variant.y().degrees);
        if (variant.z() != Quadrant.R0) json.addProperty("z", variant.z().degrees);
        return json;
    }
}
