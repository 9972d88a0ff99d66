// Stand-in for Minecraft's net.minecraft.world.level.LevelReader: written for this project from what mcgun calls.
package net.minecraft.world.level;

/** Reads a world. */
public interface LevelReader extends BlockGetter {
}
