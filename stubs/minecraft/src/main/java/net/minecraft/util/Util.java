// Stand-in for Minecraft's net.minecraft.util.Util: written for this project from what mcgun calls.
package net.minecraft.util;

/** Small shared helpers. */
public final class Util {
    private Util() {
    }

    public static long getMillis() {
        return System.nanoTime() / 1_000_000L;
    }
}
