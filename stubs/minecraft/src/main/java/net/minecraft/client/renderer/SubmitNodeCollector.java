// Stand-in for Minecraft's net.minecraft.client.renderer.SubmitNodeCollector: written for this project from what mcgun calls.
package net.minecraft.client.renderer;

public interface SubmitNodeCollector {

}
