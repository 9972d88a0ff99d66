// Stand-in for Minecraft's net.minecraft.world.inventory.ClickAction: written for this project from what mcgun calls.
package net.minecraft.world.inventory;

/** Left (primary) or right (secondary) click. */
public enum ClickAction { PRIMARY, SECONDARY }
