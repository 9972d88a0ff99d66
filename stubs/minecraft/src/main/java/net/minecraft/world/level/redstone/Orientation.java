// Stand-in for Minecraft's net.minecraft.world.level.redstone.Orientation: written for this project from what mcgun calls.
package net.minecraft.world.level.redstone;

public class Orientation {

}
