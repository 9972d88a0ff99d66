// Stand-in for Minecraft's net.minecraft.data.CachedOutput: written for this project from what mcgun calls.
package net.minecraft.data;

public interface CachedOutput {

}
