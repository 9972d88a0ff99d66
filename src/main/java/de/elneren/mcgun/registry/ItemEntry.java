package de.elneren.mcgun.registry;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

/**
 * An item registry entry that can stand wherever an {@link ItemLike} is expected, once it has been
 * created.
 */
public class ItemEntry<T extends Item> extends RegistryEntry<Item, T> implements ItemLike {

    public ItemEntry(ResourceKey<Item> key, Supplier<? extends T> factory) {
        super(key, factory);
    }

    @Override
    public Item asItem() {
        return get();
    }
}
