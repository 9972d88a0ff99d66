// Stand-in for Minecraft's net.minecraft.client.data.models.ItemModelGenerators: written for this project from what mcgun calls.
package net.minecraft.client.data.models;

public class ItemModelGenerators {

}
