package de.elneren.mcgun.item.custom_tools;

import de.elneren.mcgun.tags.ModTags;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

/**
 * Tool-{@link Item.Properties} builders for the custom tool classes.
 */
public class ModProperties {

    /** Combined pickaxe and shovel, mining the blocks in {@link ModTags.Blocks#MINEABLE_WITH_PAXEL}. */
    public static Item.Properties paxel(Item.Properties properties, ToolMaterial toolMaterial, float attackDamageBaseline, float attackSpeedBaseline) {
        // The damage and speed values are baselines. The material adds its damage bonus and
        // supplies durability and mining speed.
        return properties.tool(toolMaterial, ModTags.Blocks.MINEABLE_WITH_PAXEL, attackDamageBaseline, attackSpeedBaseline, 5.0F);
    }
}
