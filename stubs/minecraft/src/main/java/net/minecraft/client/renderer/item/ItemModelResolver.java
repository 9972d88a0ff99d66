// Stand-in for Minecraft's net.minecraft.client.renderer.item.ItemModelResolver: written for this project from what mcgun calls.
package net.minecraft.client.renderer.item;

public class ItemModelResolver {

}
