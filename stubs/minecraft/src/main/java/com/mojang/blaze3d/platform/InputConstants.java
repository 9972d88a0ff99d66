// Stand-in for Minecraft's com.mojang.blaze3d.platform.InputConstants: written for this project from what mcgun calls.
package com.mojang.blaze3d.platform;

/** Key codes (GLFW's numbers). */
public final class InputConstants {
    public static final int KEY_RIGHT = 262;
    public static final int KEY_LEFT = 263;
    public static final int KEY_PAGEUP = 266;
    public static final int KEY_PAGEDOWN = 267;
    public static final int KEY_BACKSPACE = 259;

    private InputConstants() {
    }
}
