// Stand-in for Minecraft's com.mojang.blaze3d.vertex.PoseStack: written for this project from what mcgun calls.
package com.mojang.blaze3d.vertex;

public class PoseStack {

}
