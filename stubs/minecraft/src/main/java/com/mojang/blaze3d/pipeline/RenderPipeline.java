// Stand-in for Minecraft's com.mojang.blaze3d.pipeline.RenderPipeline: written for this project from what mcgun calls.
package com.mojang.blaze3d.pipeline;

/** How something is drawn; here only its name, since nothing is rendered. */
public record RenderPipeline(String location) {
}
