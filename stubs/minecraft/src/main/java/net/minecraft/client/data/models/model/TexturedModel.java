// Stand-in for Minecraft's net.minecraft.client.data.models.model.TexturedModel: written for this project from what mcgun calls.
package net.minecraft.client.data.models.model;

import com.google.gson.JsonObject;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

/** A template with the textures a block gives it. */
public record TexturedModel(Function<Block, TextureMapping> mapping, ModelTemplate template) {
    public static final TexturedModel CUBE = new TexturedModel(TextureMapping::cube, ModelTemplates.CUBE_ALL);

    public Identifier create(Block block, BiConsumer<Identifier, JsonObject> output) {
        return template.create(block, mapping.apply(block), output);
    }
}
