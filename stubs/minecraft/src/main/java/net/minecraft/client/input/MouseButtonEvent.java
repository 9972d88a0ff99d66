// Stand-in for Minecraft's net.minecraft.client.input.MouseButtonEvent: written for this project from what mcgun calls.
package net.minecraft.client.input;

public record MouseButtonEvent() {

}
