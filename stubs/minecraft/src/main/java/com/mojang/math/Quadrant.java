// Stand-in for Minecraft's com.mojang.math.Quadrant: written for this project from what mcgun calls.
package com.mojang.math;

public enum Quadrant {
    ;
}
