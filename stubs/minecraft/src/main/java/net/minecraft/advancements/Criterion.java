// Stand-in for Minecraft's net.minecraft.advancements.Criterion: written for this project from what mcgun calls.
package net.minecraft.advancements;

import com.google.gson.JsonElement;

/** One condition of an advancement: the trigger that checks it and the trigger's conditions. */
public record Criterion<T extends JsonElement>(String trigger, T conditions) {
}
