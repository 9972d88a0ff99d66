// Stand-in for Minecraft's net.minecraft.client.data.models.model.TexturedModel: written for this project from what mcgun calls.
package net.minecraft.client.data.models.model;

public class TexturedModel {

}
