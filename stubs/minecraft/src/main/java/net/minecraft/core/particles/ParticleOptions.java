// Stand-in for Minecraft's net.minecraft.core.particles.ParticleOptions: written for this project from what mcgun calls.
package net.minecraft.core.particles;

/** A particle to spawn. */
public interface ParticleOptions {
}
