// Stand-in for Minecraft's net.minecraft.client.data.models.blockstates.ConditionBuilder: written for this project from what mcgun calls.
package net.minecraft.client.data.models.blockstates;

import com.google.gson.JsonObject;

import net.minecraft.world.level.block.state.properties.Property;

/** When a multipart piece applies: every property term must hold. */
public class ConditionBuilder {
    final JsonObject terms = new JsonObject();

    public <T extends Comparable<T>> ConditionBuilder term(Property<T> property, T value) {
        terms.addProperty(property.getName(), property.getName(value));
        return this;
    }
}
