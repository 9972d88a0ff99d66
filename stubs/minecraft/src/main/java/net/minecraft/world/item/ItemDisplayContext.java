// Stand-in for Minecraft's net.minecraft.world.item.ItemDisplayContext: written for this project from what mcgun calls.
package net.minecraft.world.item;

/** Where an item is shown; selects the model transform. */
public enum ItemDisplayContext {
    NONE
}
