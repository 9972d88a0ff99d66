// Stand-in for Minecraft's net.minecraft.util.RandomSource: written for this project from what mcgun calls.
package net.minecraft.util;

import java.util.Random;

/** The game's random numbers. */
public interface RandomSource {
    /**
     * Only four draws exist here; Minecraft's RandomSource also offers nextBoolean, nextGaussian,
     * fork and more.
     */
    int nextInt(int bound);

    long nextLong();

    float nextFloat();

    double nextDouble();

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            @Override
            public int nextInt(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public long nextLong() {
                return random.nextLong();
            }

            @Override
            public float nextFloat() {
                return random.nextFloat();
            }

            @Override
            public double nextDouble() {
                return random.nextDouble();
            }
        };
    }
}
