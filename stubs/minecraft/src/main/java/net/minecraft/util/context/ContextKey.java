// Stand-in for Minecraft's net.minecraft.util.context.ContextKey: written for this project from what mcgun calls.
package net.minecraft.util.context;

import net.minecraft.resources.Identifier;

/** A named, typed parameter of a loot roll. */
public record ContextKey<T>(Identifier name) {
    public static <T> ContextKey<T> vanilla(String name) {
        return new ContextKey<>(Identifier.withDefaultNamespace(name));
    }
}
