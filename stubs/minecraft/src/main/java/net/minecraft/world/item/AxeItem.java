// Stand-in for Minecraft's net.minecraft.world.item.AxeItem: written for this project from what mcgun calls.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** An axe; its table maps logs to their stripped blocks. */
public class AxeItem extends Item {
    protected static final Map<Block, Block> STRIPPABLES = Map.of(Blocks.OAK_LOG, Blocks.STRIPPED_OAK_LOG);

    public AxeItem(ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
        super(properties.axe(material, attackDamage, attackSpeed));
    }
}
