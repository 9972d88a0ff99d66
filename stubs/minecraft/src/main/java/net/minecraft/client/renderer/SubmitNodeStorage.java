// Stand-in for Minecraft's net.minecraft.client.renderer.SubmitNodeStorage: written for this project from what mcgun calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

/** Records every submission with a copy of its transform, in order; nothing is drawn. */
public class SubmitNodeStorage implements SubmitNodeCollector {
    private final List<ItemSubmit> items = new ArrayList<>();

    @Override
    public void submitItem(PoseStack pose, ItemDisplayContext context, int light, int overlay, int outlineColor, ItemStack item) {
        items.add(new ItemSubmit(item, new Matrix4f(pose.last().pose())));
    }

    public List<ItemSubmit> items() {
        return items;
    }

    public record ItemSubmit(ItemStack item, Matrix4f pose) {
    }
}
