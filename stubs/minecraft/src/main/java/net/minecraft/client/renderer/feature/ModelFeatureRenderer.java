// Stand-in for Minecraft's net.minecraft.client.renderer.feature.ModelFeatureRenderer: written for this project from what mcgun calls.
package net.minecraft.client.renderer.feature;

public class ModelFeatureRenderer {

}
