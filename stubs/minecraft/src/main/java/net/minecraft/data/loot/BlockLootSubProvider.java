// Stand-in for Minecraft's net.minecraft.data.loot.BlockLootSubProvider: written for this project from what mcgun calls.
package net.minecraft.data.loot;

public abstract class BlockLootSubProvider {

}
