// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageType: written for this project from what mcgun calls.
package net.minecraft.world.damagesource;

/** A kind of damage, named for death messages. */
public record DamageType(String msgId) {
}
