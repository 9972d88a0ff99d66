// Stand-in for Minecraft's net.minecraft.world.flag.FeatureFlagSet: written for this project from what mcgun calls.
package net.minecraft.world.flag;

import java.util.Set;

/** A set of enabled experimental features; the stand-in has only the vanilla one. */
public record FeatureFlagSet(Set<String> flags) {
}
