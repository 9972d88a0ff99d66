// Stand-in for Minecraft's net.minecraft.core.Registry: written for this project from what mcgun calls.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

import org.jspecify.annotations.Nullable;

/** Entries of one kind (blocks, items, ...) by id. */
public interface Registry<T> extends Iterable<T>, HolderLookup.RegistryLookup<T> {
    ResourceKey<? extends Registry<T>> key();

    @Nullable T getValue(@Nullable Identifier id);

    @Nullable T getValue(@Nullable ResourceKey<T> key);

    @Nullable Identifier getKey(T value);

    Optional<ResourceKey<T>> getResourceKey(T value);

    Optional<Holder.Reference<T>> get(Identifier id);

    Holder<T> wrapAsHolder(T value);

    Set<Identifier> keySet();

    Stream<T> stream();

    int size();

    /** The holders of a tag; empty when the tag is unknown. */
    Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag);

    /** Replaces all tags with the given members. */
    void bindTags(Map<TagKey<T>, List<Holder<T>>> tags);

    /**
     * registerEntry is declared on Registry itself in this stub, and the static register methods
     * call it directly; in Minecraft, Registry has no such method, and Registry.register casts the
     * registry to WritableRegistry to add the entry.
     */
    Holder.Reference<T> registerEntry(ResourceKey<T> key, T value);

    /** Lets an old id resolve to a renamed entry (a NeoForge extension). */
    void addAlias(Identifier from, Identifier to);

    default Codec<T> byNameCodec() {
        return Identifier.CODEC.flatXmap(
                id -> get(id).<DataResult<T>>map(h -> DataResult.success(h.value()))
                        .orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + key().identifier() + ": " + id)),
                value -> {
                    Identifier id = getKey(value);
                    return id != null ? DataResult.success(id)
                            : DataResult.error(() -> "Unknown registry element in " + key().identifier() + ": " + value);
                });
    }

    default Codec<Holder<T>> holderByNameCodec() {
        return Identifier.CODEC.flatXmap(
                id -> get(id).<DataResult<Holder<T>>>map(DataResult::success)
                        .orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + key().identifier() + ": " + id)),
                holder -> holder.unwrapKey().<DataResult<Identifier>>map(k -> DataResult.success(k.identifier()))
                        .orElseGet(() -> DataResult.error(() -> "Unregistered holder in " + key().identifier())));
    }

    static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        return register(registry, ResourceKey.create(registry.key(), id), value);
    }

    static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        registry.registerEntry(key, value);
        return value;
    }
}
