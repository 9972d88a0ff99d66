// Stand-in for Minecraft's net.minecraft.world.level.LevelAccessor: written for this project from what mcgun calls.
package net.minecraft.world.level;

/** Reads a world and schedules its ticks. */
public interface LevelAccessor extends LevelReader, ScheduledTickAccess {
}
