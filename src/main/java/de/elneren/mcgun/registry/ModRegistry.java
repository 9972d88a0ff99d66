package de.elneren.mcgun.registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Collects the registry entries of one content class (e.g. all blocks or all gun items) and offers
 * creation helpers.
 */
public class ModRegistry<R> {

    private final ResourceKey<? extends Registry<R>> registryKey;
    private final List<RegistryEntry<R, ? extends R>> entries = new ArrayList<>();

    private ModRegistry(ResourceKey<? extends Registry<R>> registryKey) {
        this.registryKey = registryKey;
    }

    /**
     * Every registry made here is recorded in ModRegistries; a second call with the same key adds
     * a second, separate set.
     */
    public static <R> ModRegistry<R> create(ResourceKey<? extends Registry<R>> registryKey) {
        ModRegistry<R> registry = new ModRegistry<>(registryKey);
        ModRegistries.add(registry);
        return registry;
    }

    public ResourceKey<? extends Registry<R>> registryKey() {
        return registryKey;
    }

    public List<RegistryEntry<R, ? extends R>> entries() {
        return Collections.unmodifiableList(entries);
    }

    /**
     * All keys share the "mcgun" namespace, with name as the path, e.g. "pistol" becomes
     * mcgun:pistol.
     */
    public ResourceKey<R> key(String name) {
        return ResourceKey.create(registryKey, Identifier.fromNamespaceAndPath("mcgun", name));
    }

    /** Adds an unbound entry under this registry. */
    public <T extends R> RegistryEntry<R, T> register(String name, Supplier<? extends T> factory) {
        return add(new RegistryEntry<>(key(name), factory));
    }

    /**
     * Returns the entry unchanged so callers keep the subtype, such as ItemEntry or BlockEntry.
     * Duplicate names are not checked here.
     */
    protected <E extends RegistryEntry<R, ? extends R>> E add(E entry) {
        entries.add(entry);
        return entry;
    }

    // --- Convenience helpers for items and blocks ---

    /** Registers an item whose {@link Item.Properties} are pre-set with the item's resource key. */
    public static <T extends Item> ItemEntry<T> registerItem(ModRegistry<Item> items, String name,
                                                             Function<Item.Properties, ? extends T> factory) {
        ResourceKey<Item> key = items.key(name);
        // Properties are built only when the entry is created, and the item's key is set on them
        // before the factory sees them.
        return items.add(new ItemEntry<>(key, () -> factory.apply(new Item.Properties().setId(key))));
    }

    public static ItemEntry<Item> registerSimpleItem(ModRegistry<Item> items, String name) {
        return registerItem(items, name, Item::new);
    }

    /** Registers a {@link BlockItem} for a block entry, with description keys resolved from the block. */
    public static <B extends Block> ItemEntry<BlockItem> registerBlockItem(ModRegistry<Item> items, String name,
                                                                           Supplier<B> block,
                                                                           BiFunction<B, Item.Properties, ? extends BlockItem> factory) {
        // block.get() runs inside the item factory, so a block given as a registry entry must
        // already be bound; ORDER puts BLOCK before ITEM for this.
        return registerItem(items, name, props -> factory.apply(block.get(), props.useBlockDescriptionPrefix()));
    }

    /** Registers a block whose {@link BlockBehaviour.Properties} are pre-set with the block's resource key. */
    public static <T extends Block> BlockEntry<T> registerBlock(ModRegistry<Block> blocks, String name,
                                                                Function<BlockBehaviour.Properties, ? extends T> factory) {
        ResourceKey<Block> key = blocks.key(name);
        // As with items, the key is set on the block properties before the factory runs, and
        // nothing is built until create().
        return blocks.add(new BlockEntry<>(key, () -> factory.apply(BlockBehaviour.Properties.of().setId(key))));
    }
}
