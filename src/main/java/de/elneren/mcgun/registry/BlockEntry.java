package de.elneren.mcgun.registry;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

/**
 * A block registry entry that stands for the block's item, so the block itself can be used where
 * an {@link ItemLike} is expected.
 */
public class BlockEntry<T extends Block> extends RegistryEntry<Block, T> implements ItemLike {

    public BlockEntry(ResourceKey<Block> key, Supplier<? extends T> factory) {
        super(key, factory);
    }

    @Override
    public Item asItem() {
        // Resolves through the block's registered block item; a block without one gives air.
        return get().asItem();
    }
}
