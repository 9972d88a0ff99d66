/*
 * Holds an ammo bag's contents as an unmodifiable list of item and count pairs, with codecs for
 * saving and for network transfer. No operation mutates an instance: add builds a new list and
 * wraps it in a new record.
 */
package de.elneren.mcgun.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.Item;

/**
 * Immutable bag contents: list of (ammo item, count) entries.
 */
public record AmmoBagContents(List<Entry> entries) {

    public static final AmmoBagContents EMPTY = new AmmoBagContents(List.of());

    public record Entry(Item item, int count) {
        public static final Codec<Entry> CODEC = RecordCodecBuilder.create(i -> i.group(
                BuiltInRegistries.ITEM.byNameCodec().fieldOf("item").forGetter(Entry::item),
                Codec.INT.fieldOf("count").forGetter(Entry::count)
        ).apply(i, Entry::new));

        public static final StreamCodec<RegistryFriendlyByteBuf, Entry> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.registry(Registries.ITEM), Entry::item,
                ByteBufCodecs.VAR_INT, Entry::count,
                Entry::new);
    }

    /**
     * The saved form is a bare list of entry objects, not an object with an entries field.
     * Decoding goes through the compact constructor, so decoded lists are copied too.
     */
    public static final Codec<AmmoBagContents> CODEC = Entry.CODEC.listOf().xmap(AmmoBagContents::new, AmmoBagContents::entries);

    public static final StreamCodec<RegistryFriendlyByteBuf, AmmoBagContents> STREAM_CODEC =
            Entry.STREAM_CODEC.apply(ByteBufCodecs.list()).map(AmmoBagContents::new, AmmoBagContents::entries);

    public AmmoBagContents {
        // List.copyOf throws a NullPointerException for a null list or for any null entry, so a
        // record never holds nulls.
        entries = List.copyOf(entries); // immutable copy
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    /**
     * Total number of ammo currently held across all items.
     */
    public int total() {
        int n = 0;
        for (Entry e : entries)
            n += e.count();
        return n;
    }

    /**
     * Compares items by identity and returns the count of the first match, or 0 if the item is
     * absent.
     */
    public int count(Item item) {
        for (Entry e : entries)
            if (e.item() == item)
                return e.count();
        return 0;
    }

    /**
     * Returns a copy with {@code delta} added to the given item. A result of
     * {@code 0} or less removes the entry; a missing item is only added for a
     * positive {@code delta}.
     */
    public AmmoBagContents add(Item item, int delta) {
        List<Entry> out = new ArrayList<>(entries);
        for (int i = 0; i < out.size(); i++) {
            Entry e = out.get(i);

            if (e.item() != item) continue;

            // Example: with entries [(A, 5), (B, 2)], add(A, -5) gives next = 0, removes A and
            // returns [(B, 2)]. add(A, 3) instead replaces the entry in place with (A, 8), keeping
            // its position.
            int next = e.count() + delta;
            if (next <= 0)
                out.remove(i);
            else
                out.set(i, new Entry(item, next));

            return new AmmoBagContents(out);
        }

        // This is reached only when no entry matched. add(C, 4) appends (C, 4) at the end, while a
        // zero or negative delta returns an unchanged copy.
        if (delta > 0)
            out.add(new Entry(item, delta));

        return new AmmoBagContents(out);
    }
}
