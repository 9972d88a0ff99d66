// Stand-in for Minecraft's net.minecraft.world.entity.ai.village.poi.PoiType: written for this project from what mcgun calls.
package net.minecraft.world.entity.ai.village.poi;

import java.util.Set;

import net.minecraft.world.level.block.state.BlockState;

/** A point of interest villagers look for: the block states that make it, and how many may claim it. */
public record PoiType(Set<BlockState> matchingStates, int maxTickets, int validRange) {
}
