// Stand-in for Minecraft's net.minecraft.core.RegistryAccess: written for this project from what mcgun calls.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** All registries of a game: the built-in ones and the ones filled from data (enchantments, ...). */
public class RegistryAccess implements HolderLookup.Provider {
    private final Map<Identifier, Registry<?>> registries = new LinkedHashMap<>();

    public RegistryAccess() {
        BuiltInRegistries.REGISTRY.forEach(this::add);
    }

    public final void add(Registry<?> registry) {
        registries.put(registry.key().identifier(), registry);
    }

    @Override
    public <T> Optional<Registry<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
        Registry<?> registry = registries.get(key.identifier());
        if (registry == null) registry = BuiltInRegistries.REGISTRY.getValue(key.identifier());
        return Optional.ofNullable((Registry<T>) registry);
    }

    @Override
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        return this.<T>lookup(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key.identifier()));
    }
}
