// Stand-in for Minecraft's net.minecraft.world.entity.player.Abilities: written for this project from what mcgun calls.
package net.minecraft.world.entity.player;

/** Game-mode powers of a player. */
public class Abilities {
    public boolean instabuild;
}
