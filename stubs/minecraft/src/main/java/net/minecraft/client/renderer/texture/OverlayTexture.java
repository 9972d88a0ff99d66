// Stand-in for Minecraft's net.minecraft.client.renderer.texture.OverlayTexture: written for this project from what mcgun calls.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {

}
