// Stand-in for Minecraft's net.minecraft.core.particles.ItemParticleOption: written for this project from what mcgun calls.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

/** An item-crumb particle showing a stack. */
public record ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack item) implements ParticleOptions {
    public ItemParticleOption(ParticleType<ItemParticleOption> type, net.minecraft.world.item.Item item) {
        this(type, new ItemStack(item));
    }
}
