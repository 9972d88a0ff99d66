// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphicsExtractor: written for this project from what mcgun calls.
package net.minecraft.client.gui;

public class GuiGraphicsExtractor {

}
