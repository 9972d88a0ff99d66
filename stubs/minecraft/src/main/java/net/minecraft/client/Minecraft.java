// Stand-in for Minecraft's net.minecraft.client.Minecraft: written for this project from what mcgun calls.
package net.minecraft.client;

public class Minecraft {

}
