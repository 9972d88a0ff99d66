// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeModifier: written for this project from what mcgun calls.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.Identifier;

/** A change to an attribute from equipment. */
public record AttributeModifier(Identifier id, double amount, Operation operation) {
    /** How the amount combines with the base. */
    public enum Operation { ADD_VALUE, ADD_MULTIPLIED_BASE, ADD_MULTIPLIED_TOTAL }
}
