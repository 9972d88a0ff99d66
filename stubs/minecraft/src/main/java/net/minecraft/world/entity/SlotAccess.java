// Stand-in for Minecraft's net.minecraft.world.entity.SlotAccess: written for this project from what mcgun calls.
package net.minecraft.world.entity;

import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;

/** Write access to one stack, such as the carried stack of a menu. */
public interface SlotAccess {
    boolean set(ItemStack stack);

    static SlotAccess of(Consumer<ItemStack> setter) {
        return new SlotAccess() {
            @Override
            public boolean set(ItemStack stack) {
                setter.accept(stack);
                return true;
            }
        };
    }
}
