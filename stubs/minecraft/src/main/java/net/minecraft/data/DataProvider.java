// Stand-in for Minecraft's net.minecraft.data.DataProvider: written for this project from what mcgun calls.
package net.minecraft.data;

public interface DataProvider {

}
