// Stand-in for Minecraft's net.minecraft.client.renderer.state.level.CameraRenderState: written for this project from what mcgun calls.
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {

}
