// Stand-in for Minecraft's net.minecraft.client.renderer.state.level.CameraRenderState: written for this project from what mcgun calls.
package net.minecraft.client.renderer.state.level;

/** The camera of the frame being drawn; the renderers here do not read it. */
public class CameraRenderState {
}
