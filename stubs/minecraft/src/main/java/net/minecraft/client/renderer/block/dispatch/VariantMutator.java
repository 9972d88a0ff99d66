// Stand-in for Minecraft's net.minecraft.client.renderer.block.dispatch.VariantMutator: written for this project from what mcgun calls.
package net.minecraft.client.renderer.block.dispatch;

public interface VariantMutator {

}
