// Stand-in for Minecraft's net.minecraft.world.item.enchantment.ItemEnchantments: written for this project from what mcgun calls.
package net.minecraft.world.item.enchantment;

import com.mojang.serialization.Codec;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.DataRegistries;

/** The enchantments on a stack and their levels. */
public final class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
    public static final Codec<ItemEnchantments> CODEC = Codec.unboundedMap(
            Codec.lazyInitialized(() -> DataRegistries.ENCHANTMENT.holderByNameCodec()), Codec.intRange(1, 255))
            .xmap(ItemEnchantments::new, e -> e.levels);

    private final Map<Holder<Enchantment>, Integer> levels;

    /**
     * Levels go unchecked here, unlike Minecraft, which throws on a level outside 0 to 255.
     */
    private ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
        // Keeps insertion order, so keySet iterates in the order added; Minecraft's map is a hash
        // map with no set order.
        this.levels = Collections.unmodifiableMap(new LinkedHashMap<>(levels));
    }

    public int getLevel(Holder<Enchantment> enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }

    public Set<Holder<Enchantment>> keySet() {
        return levels.keySet();
    }

    public boolean isEmpty() {
        return levels.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemEnchantments e && levels.equals(e.levels);
    }

    @Override
    public int hashCode() {
        return levels.hashCode();
    }

    @Override
    public String toString() {
        return "ItemEnchantments" + levels;
    }

    /** A changeable copy. */
    public static class Mutable {
        private final Map<Holder<Enchantment>, Integer> levels;

        public Mutable(ItemEnchantments start) {
            this.levels = new LinkedHashMap<>(start.levels);
        }

        public void set(Holder<Enchantment> enchantment, int level) {
            if (level <= 0) levels.remove(enchantment);
            else levels.put(enchantment, Math.min(level, 255));
        }

        /** Keeps the higher of the current and the given level. */
        public void upgrade(Holder<Enchantment> enchantment, int level) {
            if (level > 0) levels.merge(enchantment, Math.min(level, 255), Math::max);
        }

        public ItemEnchantments toImmutable() {
            return levels.isEmpty() ? EMPTY : new ItemEnchantments(levels);
        }
    }
}
