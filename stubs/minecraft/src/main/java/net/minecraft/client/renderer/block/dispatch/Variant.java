// Stand-in for Minecraft's net.minecraft.client.renderer.block.dispatch.Variant: written for this project from what mcgun calls.
package net.minecraft.client.renderer.block.dispatch;

import com.mojang.math.Quadrant;

import net.minecraft.resources.Identifier;

/** A block model and how it is turned about the x, y and z axes. */
public record Variant(Identifier modelLocation, Quadrant x, Quadrant y, Quadrant z) {
    public Variant(Identifier modelLocation) {
        this(modelLocation, Quadrant.R0, Quadrant.R0, Quadrant.R0);
    }
}
