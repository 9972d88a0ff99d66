// Stand-in for Minecraft's net.minecraft.world.item.ItemDisplayContext: written for this project from what mcgun calls.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    ;
}
