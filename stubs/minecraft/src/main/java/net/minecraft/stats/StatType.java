// Stand-in for Minecraft's net.minecraft.stats.StatType: written for this project from what mcgun calls.
package net.minecraft.stats;

/** A kind of statistic over values (items, blocks). */
public record StatType<T>(String name) {
    public Stat<T> get(T value) {
        return new Stat<>(this, value);
    }
}
