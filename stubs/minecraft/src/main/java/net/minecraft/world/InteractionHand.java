// Stand-in for Minecraft's net.minecraft.world.InteractionHand: written for this project from what mcgun calls.
package net.minecraft.world;

/** The hand an interaction uses. */
public enum InteractionHand { MAIN_HAND, OFF_HAND }
