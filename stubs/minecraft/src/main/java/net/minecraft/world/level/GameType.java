// Stand-in for Minecraft's net.minecraft.world.level.GameType: written for this project from what mcgun calls.
package net.minecraft.world.level;

/** The game modes. */
public enum GameType { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }
