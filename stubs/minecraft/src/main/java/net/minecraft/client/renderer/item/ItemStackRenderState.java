// Stand-in for Minecraft's net.minecraft.client.renderer.item.ItemStackRenderState: written for this project from what mcgun calls.
package net.minecraft.client.renderer.item;

public class ItemStackRenderState {

}
