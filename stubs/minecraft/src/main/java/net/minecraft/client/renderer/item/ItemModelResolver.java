// Stand-in for Minecraft's net.minecraft.client.renderer.item.ItemModelResolver: written for this project from what mcgun calls.
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/** Resolves an item stack (with its components, which select the model) into a render state. */
public class ItemModelResolver {
    public void updateForTopItem(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context,
                                 @Nullable Level level, @Nullable ItemOwner owner, int seed) {
        state.item = stack.copy();
        state.displayContext = context;
    }
}
