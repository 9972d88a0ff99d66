// Stand-in for Minecraft's com.mojang.blaze3d.platform.InputConstants: written for this project from what mcgun calls.
package com.mojang.blaze3d.platform;

public class InputConstants {

}
