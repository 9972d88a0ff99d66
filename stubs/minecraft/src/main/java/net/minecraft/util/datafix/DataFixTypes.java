// Stand-in for Minecraft's net.minecraft.util.datafix.DataFixTypes: written for this project from what mcgun calls.
package net.minecraft.util.datafix;

/** What a piece of saved data is, for upgrading old saves (the stand-in upgrades nothing). */
public enum DataFixTypes { LEVEL }
