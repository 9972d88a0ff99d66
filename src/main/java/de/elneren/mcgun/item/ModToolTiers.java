/*
 * Builds a new steel ToolMaterial on every steel() call from the current StartupConfig values,
 * with the steel-repairable item tag and the incorrect-block tag.
 */
package de.elneren.mcgun.item;

import de.elneren.mcgun.StartupConfig;
import de.elneren.mcgun.tags.ModTags;

import net.minecraft.world.item.ToolMaterial;

public class ModToolTiers {
    public static ToolMaterial steel() {
        return new ToolMaterial(
                ModTags.Blocks.INCORRECT_STEEL_TOOL,
                StartupConfig.PAXEL_DURABILITY.getAsInt(),
                StartupConfig.TOOL_SPEED.get().floatValue(),
                StartupConfig.TOOL_ATTACK_BONUS.get().floatValue(),
                StartupConfig.TOOL_ENCHANTABILITY.getAsInt(),
                ModTags.Items.STEEL_REPAIRABLE
        );
    }
}
