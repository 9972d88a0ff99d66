// Stand-in for Minecraft's net.minecraft.world.entity.ItemOwner: written for this project from what mcgun calls.
package net.minecraft.world.entity;

public interface ItemOwner {

}
