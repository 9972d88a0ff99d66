package de.elneren.mcgun.registry;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.jspecify.annotations.Nullable;

/**
 * A registered content entry. Constructed unbound (with a factory); {@link #create()} builds the
 * instance once and caches it, after which {@link #get()} returns it.
 */
public class RegistryEntry<R, T extends R> implements Supplier<T> {

    private final ResourceKey<R> key;
    private final Supplier<? extends T> factory;
    private @Nullable T value;

    protected RegistryEntry(ResourceKey<R> key, Supplier<? extends T> factory) {
        this.key = key;
        this.factory = factory;
    }

    /** Creates the instance exactly once and binds it to this entry. */
    public T create() {
        // A null value means unbound. If the factory returns null, the entry stays unbound and the
        // next create() calls the factory again.
        if (value == null) {
            value = factory.get();
        }
        return value;
    }

    @Override
    public T get() {
        // Fails with the key in the message instead of returning null, so use before create() is
        // visible at once.
        if (value == null) {
            throw new IllegalStateException("Registry entry not registered yet: " + key);
        }
        return value;
    }

    public boolean isBound() {
        return value != null;
    }

    public ResourceKey<R> getKey() {
        return key;
    }

    public Identifier getId() {
        return key.identifier();
    }

    /** Looks up the registered holder for this entry's key. */
    public Holder<R> holder() {
        // Only registries listed in BuiltInRegistries.REGISTRY are found. The cast relies on R
        // matching the registry's type, and getOrThrow throws if this key has no registered entry.
        Registry<R> registry = (Registry<R>) BuiltInRegistries.REGISTRY.getValue(key.registryKey().identifier());
        if (registry == null) {
            throw new IllegalStateException("Unknown registry " + key.registryKey());
        }
        return registry.getOrThrow(key);
    }
}
