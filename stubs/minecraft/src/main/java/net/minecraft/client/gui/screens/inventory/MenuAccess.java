// Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.MenuAccess: written for this project from what mcgun calls.
package net.minecraft.client.gui.screens.inventory;

public interface MenuAccess<T extends net.minecraft.world.inventory.AbstractContainerMenu> {

}
