// Stand-in for Minecraft's net.minecraft.core.particles.ParticleTypes: written for this project from what mcgun calls.
package net.minecraft.core.particles;

/** The vanilla particles the mod spawns. */
public final class ParticleTypes {
    /**
     * Unlike Minecraft's, these particle types are not entered in any registry; each one only
     * holds its name.
     */
    public static final SimpleParticleType DRIPPING_LAVA = new SimpleParticleType("dripping_lava");
    public static final SimpleParticleType ELECTRIC_SPARK = new SimpleParticleType("electric_spark");
    public static final SimpleParticleType FLAME = new SimpleParticleType("flame");
    public static final SimpleParticleType LARGE_SMOKE = new SimpleParticleType("large_smoke");
    public static final SimpleParticleType LAVA = new SimpleParticleType("lava");
    public static final SimpleParticleType POOF = new SimpleParticleType("poof");
    public static final SimpleParticleType SMOKE = new SimpleParticleType("smoke");
    public static final SimpleParticleType SOUL_FIRE_FLAME = new SimpleParticleType("soul_fire_flame");
    public static final SimpleParticleType EXPLOSION = new SimpleParticleType("explosion");
    public static final ParticleType<ItemParticleOption> ITEM = new ParticleType<>("item");

    private ParticleTypes() {
    }
}
