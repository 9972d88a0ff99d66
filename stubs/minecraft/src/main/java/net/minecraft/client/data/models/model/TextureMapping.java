// Stand-in for Minecraft's net.minecraft.client.data.models.model.TextureMapping: written for this project from what mcgun calls.
package net.minecraft.client.data.models.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/** The textures of a model's slots; block textures sit at ns:block/<path>, item textures at ns:item/<path>. */
public class TextureMapping {
    private final Map<TextureSlot, Identifier> slots = new HashMap<>();

    public TextureMapping put(TextureSlot slot, Identifier texture) {
        slots.put(slot, texture);
        return this;
    }

    /**
     * Minecraft also tries a slot's parent slots before giving up; this stub looks up only the
     * slot it is given, so a slot that is not set throws at once.
     */
    public Identifier get(TextureSlot slot) {
        Identifier texture = slots.get(slot);
        if (texture == null) throw new IllegalStateException("No texture for slot " + slot.id());
        return texture;
    }

    public static TextureMapping cube(Block block) {
        return cube(getBlockTexture(block));
    }

    public static TextureMapping cube(Identifier texture) {
        return new TextureMapping().put(TextureSlot.ALL, texture);
    }

    public static TextureMapping layer0(Block block) {
        return layer0(getBlockTexture(block));
    }

    public static TextureMapping layer0(Identifier texture) {
        return new TextureMapping().put(TextureSlot.LAYER0, texture);
    }

    public static TextureMapping bars(Block block) {
        Identifier texture = getBlockTexture(block);
        return new TextureMapping().put(TextureSlot.BARS, texture).put(TextureSlot.EDGE, texture).put(TextureSlot.PARTICLE, texture);
    }

    public static TextureMapping door(Block block) {
        return new TextureMapping().put(TextureSlot.TOP, getBlockTexture(block, "_top")).put(TextureSlot.BOTTOM, getBlockTexture(block, "_bottom"));
    }

    public static Identifier getBlockTexture(Block block) {
        return getBlockTexture(block, "");
    }

    public static Identifier getBlockTexture(Block block, String suffix) {
        return ModelLocationUtils.getModelLocation(block, suffix);
    }

    public static Identifier getItemTexture(Item item, String suffix) {
        return ModelLocationUtils.getModelLocation(item, suffix);
    }
}
