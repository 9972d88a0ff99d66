// Stand-in for Minecraft's net.minecraft.client.renderer.item.ItemStackRenderState: written for this project from what mcgun calls.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/** An item resolved for drawing (by ItemModelResolver); empty until resolved. */
public class ItemStackRenderState {
    ItemStack item = ItemStack.EMPTY;
    ItemDisplayContext displayContext = ItemDisplayContext.NONE;

    public boolean isEmpty() {
        return item.isEmpty();
    }

    public void submit(PoseStack pose, SubmitNodeCollector collector, int light, int overlay, int outlineColor) {
        if (!isEmpty()) collector.submitItem(pose, displayContext, light, overlay, outlineColor, item);
    }
}
