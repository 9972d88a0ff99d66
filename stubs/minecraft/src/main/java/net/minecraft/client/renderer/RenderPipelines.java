// Stand-in for Minecraft's net.minecraft.client.renderer.RenderPipelines: written for this project from what mcgun calls.
package net.minecraft.client.renderer;

public class RenderPipelines {

}
