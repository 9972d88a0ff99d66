// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.Attribute: written for this project from what mcgun calls.
package net.minecraft.world.entity.ai.attributes;

/** A numeric property of a living entity, such as armour. */
public record Attribute(String name, double defaultValue) {
}
