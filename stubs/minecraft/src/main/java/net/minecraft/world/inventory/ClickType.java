// Stand-in for Minecraft's net.minecraft.world.inventory.ClickType: written for this project from what mcgun calls.
package net.minecraft.world.inventory;

/** The kinds of slot click. */
public enum ClickType { PICKUP, QUICK_MOVE, SWAP, CLONE, THROW, QUICK_CRAFT, PICKUP_ALL }
