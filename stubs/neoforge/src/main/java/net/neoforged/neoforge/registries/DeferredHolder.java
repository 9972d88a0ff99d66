// Stand-in for NeoForge's net.neoforged.neoforge.registries.DeferredHolder: written for this project from what mcgun calls.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** A key whose value is looked up in its registry (found through BuiltInRegistries.REGISTRY) on get(). */
public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<R> key;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    /** The registered value; throws if the registry or the entry is not there yet. */
    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Registry<R> registry = (Registry<R>) BuiltInRegistries.REGISTRY.getValue(key.registry());
        if (registry == null) throw new IllegalStateException("Registry " + key.registry() + " of " + key + " does not exist");
        return (T) registry.get(key).map(Holder::value)
                .orElseThrow(() -> new IllegalStateException("Registry entry not present: " + key));
    }

    public Identifier getId() {
        return key.identifier();
    }

    @Override
    public String toString() {
        return "DeferredHolder{" + key + "}";
    }
}
