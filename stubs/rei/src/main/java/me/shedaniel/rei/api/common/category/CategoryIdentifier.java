// Stand-in for REI's me.shedaniel.rei.api.common.category.CategoryIdentifier: written for this project from what mcgun calls.
package me.shedaniel.rei.api.common.category;

import me.shedaniel.rei.api.common.display.Display;

import net.minecraft.resources.Identifier;

/** Names a category; displays name the category they belong to. */
public record CategoryIdentifier<T extends Display>(Identifier identifier) {
    public static <T extends Display> CategoryIdentifier<T> of(String namespace, String path) {
        return new CategoryIdentifier<>(Identifier.fromNamespaceAndPath(namespace, path));
    }

    @Override
    public String toString() {
        return identifier.toString();
    }
}
