// Stand-in for Minecraft's net.minecraft.client.renderer.texture.OverlayTexture: written for this project from what mcgun calls.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    /** Packed overlay coordinates for "no hurt flash, no white flash". */
    public static final int NO_OVERLAY = 10 << 16;

    private OverlayTexture() {
    }
}
