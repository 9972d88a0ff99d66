// Stand-in for Minecraft's net.minecraft.world.item.ShovelItem: written for this project from what mcgun calls.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** A shovel; its table maps grass and dirt to path. */
public class ShovelItem extends Item {
    protected static final Map<Block, BlockState> FLATTENABLES = Map.of(
            Blocks.GRASS_BLOCK, Blocks.DIRT_PATH.defaultBlockState(),
            Blocks.DIRT, Blocks.DIRT_PATH.defaultBlockState());

    public ShovelItem(ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
        super(properties.shovel(material, attackDamage, attackSpeed));
    }
}
