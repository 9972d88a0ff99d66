// Stand-in for Minecraft's net.minecraft.client.gui.screens.Screen: written for this project from what mcgun calls.
package net.minecraft.client.gui.screens;

public abstract class Screen {

}
