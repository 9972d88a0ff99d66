// Stand-in for Minecraft's net.minecraft.util.context.ContextKeySet: written for this project from what mcgun calls.
package net.minecraft.util.context;

import java.util.Set;

/** The parameters a kind of loot roll must have. */
public record ContextKeySet(String name, Set<ContextKey<?>> required) {
}
