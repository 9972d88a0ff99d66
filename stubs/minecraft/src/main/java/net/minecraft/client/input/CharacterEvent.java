// Stand-in for Minecraft's net.minecraft.client.input.CharacterEvent: written for this project from what mcgun calls.
package net.minecraft.client.input;

/** A typed character. */
public record CharacterEvent(int codepoint) {
}
