// Stand-in for Minecraft's net.minecraft.stats.Stat: written for this project from what mcgun calls.
package net.minecraft.stats;

/** A statistic of one value of a stat type, such as "used glass bottle". */
public record Stat<T>(StatType<T> type, T value) {
}
