// Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.AbstractContainerScreen: written for this project from what mcgun calls.
package net.minecraft.client.gui.screens.inventory;

public abstract class AbstractContainerScreen<T extends net.minecraft.world.inventory.AbstractContainerMenu> extends net.minecraft.client.gui.screens.Screen implements net.minecraft.client.gui.screens.inventory.MenuAccess<T> {

}
