// Stand-in for Minecraft's net.minecraft.client.data.models.BlockModelGenerators: written for this project from what mcgun calls.
package net.minecraft.client.data.models;

public class BlockModelGenerators {

}
