// Stand-in for Minecraft's net.minecraft.client.input.KeyEvent: written for this project from what mcgun calls.
package net.minecraft.client.input;

/** A key press, by GLFW key code. */
public record KeyEvent(int key) {
}
