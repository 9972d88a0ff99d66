// Stand-in for Minecraft's net.minecraft.client.renderer.blockentity.BlockEntityRenderer: written for this project from what mcgun calls.
package net.minecraft.client.renderer.blockentity;

public interface BlockEntityRenderer<T extends net.minecraft.world.level.block.entity.BlockEntity, S extends net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState> {

}
