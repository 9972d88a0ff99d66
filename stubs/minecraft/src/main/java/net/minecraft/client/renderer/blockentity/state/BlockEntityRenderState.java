// Stand-in for Minecraft's net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState: written for this project from what mcgun calls.
package net.minecraft.client.renderer.blockentity.state;

public class BlockEntityRenderState {

}
