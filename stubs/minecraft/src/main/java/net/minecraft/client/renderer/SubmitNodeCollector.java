// Stand-in for Minecraft's net.minecraft.client.renderer.SubmitNodeCollector: written for this project from what mcgun calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/** Takes what a renderer submits for drawing. */
public interface SubmitNodeCollector {
    void submitItem(PoseStack pose, ItemDisplayContext context, int light, int overlay, int outlineColor, ItemStack item);
}
