// Stand-in for Minecraft's net.minecraft.client.renderer.feature.ModelFeatureRenderer: written for this project from what mcgun calls.
package net.minecraft.client.renderer.feature;

public class ModelFeatureRenderer {
    /** How far a block is broken (0-9), drawn over its model. */
    public record CrumblingOverlay(int progress) {
    }
}
