// Stand-in for Minecraft's net.minecraft.core.particles.SimpleParticleType: written for this project from what mcgun calls.
package net.minecraft.core.particles;

/** A particle type without options; it is its own options. */
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(String name) {
        super(name);
    }
}
