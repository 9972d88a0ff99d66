// Stand-in for Minecraft's net.minecraft.client.gui.components.Button: written for this project from what mcgun calls.
package net.minecraft.client.gui.components;

public class Button extends net.minecraft.client.gui.components.AbstractWidget {

}
