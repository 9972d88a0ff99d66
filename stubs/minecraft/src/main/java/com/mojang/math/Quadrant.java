// Stand-in for Minecraft's com.mojang.math.Quadrant: written for this project from what mcgun calls.
package com.mojang.math;

/** A quarter-turn rotation. */
public enum Quadrant {
    R0, R90, R180, R270;

    public final int degrees = ordinal() * 90;
}
