// Stand-in for Minecraft's net.minecraft.world.level.ScheduledTickAccess: written for this project from what mcgun calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;

/** Schedules block ticks. */
public interface ScheduledTickAccess {
    void scheduleTick(BlockPos pos, Block block, int delay);
}
