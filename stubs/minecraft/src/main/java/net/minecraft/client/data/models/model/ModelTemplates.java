// Stand-in for Minecraft's net.minecraft.client.data.models.model.ModelTemplates: written for this project from what mcgun calls.
package net.minecraft.client.data.models.model;

import java.util.Optional;

import net.minecraft.resources.Identifier;

/** The game's model templates the mod names. */
public final class ModelTemplates {
    public static final ModelTemplate CUBE_ALL = create("block/cube_all", "", TextureSlot.ALL);
    public static final ModelTemplate FLAT_ITEM = create("item/generated", "", TextureSlot.LAYER0);
    public static final ModelTemplate FLAT_HANDHELD_ITEM = create("item/handheld", "", TextureSlot.LAYER0);
    public static final ModelTemplate BARS_POST_ENDS = bars("post_ends");
    public static final ModelTemplate BARS_POST = bars("post");
    public static final ModelTemplate BARS_CAP = bars("cap");
    public static final ModelTemplate BARS_CAP_ALT = bars("cap_alt");
    public static final ModelTemplate BARS_POST_SIDE = bars("side");
    public static final ModelTemplate BARS_POST_SIDE_ALT = bars("side_alt");

    private ModelTemplates() {
    }

    /** A template with a minecraft: parent; an empty suffix writes the model at the block's own id. */
    public static ModelTemplate create(String parent, String suffix, TextureSlot... slots) {
        return new ModelTemplate(Optional.of(Identifier.withDefaultNamespace(parent)), suffix.isEmpty() ? Optional.empty() : Optional.of(suffix), slots);
    }

    private static ModelTemplate bars(String part) {
        return create("block/template_bars_" + part, "_" + part, TextureSlot.BARS, TextureSlot.EDGE, TextureSlot.PARTICLE);
    }
}
