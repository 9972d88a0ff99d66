// Stand-in for Minecraft's net.minecraft.client.data.models.blockstates.BlockModelDefinitionGenerator: written for this project from what mcgun calls.
package net.minecraft.client.data.models.blockstates;

import com.google.gson.JsonObject;

import net.minecraft.world.level.block.Block;

/** The block state file of a block. */
public interface BlockModelDefinitionGenerator {
    Block block();

    JsonObject create();
}
