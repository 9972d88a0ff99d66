// Stand-in for Minecraft's net.minecraft.client.renderer.blockentity.BlockEntityRenderers: written for this project from what mcgun calls.
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderers {

}
