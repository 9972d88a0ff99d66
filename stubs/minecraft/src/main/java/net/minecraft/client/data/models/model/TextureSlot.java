// Stand-in for Minecraft's net.minecraft.client.data.models.model.TextureSlot: written for this project from what mcgun calls.
package net.minecraft.client.data.models.model;

/** A texture variable of a model, e.g. "all" or "layer0". */
public record TextureSlot(String id) {
    public static final TextureSlot ALL = create("all");
    public static final TextureSlot TEXTURE = create("texture");
    public static final TextureSlot LAYER0 = create("layer0");
    public static final TextureSlot TOP = create("top");
    public static final TextureSlot BOTTOM = create("bottom");
    public static final TextureSlot BARS = create("bars");
    public static final TextureSlot EDGE = create("edge");
    public static final TextureSlot PARTICLE = create("particle");

    public static TextureSlot create(String id) {
        return new TextureSlot(id);
    }
}
