// Stand-in for Minecraft's net.minecraft.advancements.AdvancementHolder: written for this project from what mcgun calls.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

import net.minecraft.resources.Identifier;

/** An advancement and its id, as the data run writes it. */
public record AdvancementHolder(Identifier id, JsonObject value) {
}
