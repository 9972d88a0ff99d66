// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractWidget: written for this project from what mcgun calls.
package net.minecraft.client.gui.components;

public abstract class AbstractWidget {

}
