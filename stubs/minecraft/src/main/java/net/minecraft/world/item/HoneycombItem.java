// Stand-in for Minecraft's net.minecraft.world.item.HoneycombItem: written for this project from what mcgun calls.
package net.minecraft.world.item;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** Honeycomb; its table maps waxed copper back to copper. */
public class HoneycombItem extends Item {
    public static final Supplier<Map<Block, Block>> WAX_OFF_BY_BLOCK = () -> Map.of(
            Blocks.WAXED_COPPER_BLOCK, Blocks.COPPER_BLOCK, Blocks.WAXED_EXPOSED_COPPER, Blocks.EXPOSED_COPPER);

    public HoneycombItem(Properties properties) {
        super(properties);
    }
}
