// Stand-in for Minecraft's net.minecraft.data.PackOutput: written for this project from what mcgun calls.
package net.minecraft.data;

public class PackOutput {

}
