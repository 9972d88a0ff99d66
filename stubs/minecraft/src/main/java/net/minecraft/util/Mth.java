// Stand-in for Minecraft's net.minecraft.util.Mth: written for this project from what mcgun calls.
package net.minecraft.util;

/** Math helpers in float. */
public final class Mth {
    public static final float PI = (float) Math.PI;

    private Mth() {
    }

    /**
     * This uses the exact Math.sin; Minecraft's Mth.sin reads a lookup table, so low digits can
     * differ.
     */
    public static float sin(float value) {
        return (float) Math.sin(value);
    }

    public static int floor(double value) {
        return (int) Math.floor(value);
    }

    public static int ceil(double value) {
        return (int) Math.ceil(value);
    }

    public static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static float clamp(float value, float min, float max) {
        return Math.min(Math.max(value, min), max);
    }

    public static double clamp(double value, double min, double max) {
        return Math.min(Math.max(value, min), max);
    }

    public static float lerp(float delta, float start, float end) {
        return start + delta * (end - start);
    }
}
