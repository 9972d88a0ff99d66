// Stand-in for Minecraft's com.mojang.math.Axis: written for this project from what mcgun calls.
package com.mojang.math;

public interface Axis {

}
