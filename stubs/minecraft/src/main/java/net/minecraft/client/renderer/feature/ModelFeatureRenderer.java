// Stand-in for Minecraft's net.minecraft.client.renderer.feature.ModelFeatureRenderer: written for this project from what mcgun calls.
package net.minecraft.client.renderer.feature;

public class ModelFeatureRenderer {
    /** The cracks drawn over a block being broken. */
    public static final class CrumblingOverlay {
    }
}
