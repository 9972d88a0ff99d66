// Stand-in for Minecraft's net.minecraft.client.data.models.ItemModelGenerators: written for this project from what mcgun calls.
package net.minecraft.client.data.models;

import com.google.gson.JsonObject;

import java.util.function.BiConsumer;

import net.minecraft.client.data.models.model.ModelLocationUtils;
import net.minecraft.client.data.models.model.ModelTemplate;
import net.minecraft.client.data.models.model.ModelTemplates;
import net.minecraft.client.data.models.model.TextureMapping;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.equipment.EquipmentAsset;

/** Writes item models and the items' model ids to the provider's outputs. */
public class ItemModelGenerators {
    public static final Identifier TRIM_PREFIX_HELMET = Identifier.withDefaultNamespace("trims/items/helmet_trim");
    public static final Identifier TRIM_PREFIX_CHESTPLATE = Identifier.withDefaultNamespace("trims/items/chestplate_trim");
    public static final Identifier TRIM_PREFIX_LEGGINGS = Identifier.withDefaultNamespace("trims/items/leggings_trim");
    public static final Identifier TRIM_PREFIX_BOOTS = Identifier.withDefaultNamespace("trims/items/boots_trim");

    private final BiConsumer<Item, Identifier> itemModelOutput;
    private final BiConsumer<Identifier, JsonObject> modelOutput;

    public ItemModelGenerators(BiConsumer<Item, Identifier> itemModelOutput, BiConsumer<Identifier, JsonObject> modelOutput) {
        this.itemModelOutput = itemModelOutput;
        this.modelOutput = modelOutput;
    }

    /** The model item/<path> with texture item/<path>, used as the item's model. */
    public void generateFlatItem(Item item, ModelTemplate template) {
        itemModelOutput.accept(item, createFlatItemModel(item, template));
    }

    /** Writes the model only. */
    public Identifier createFlatItemModel(Item item, ModelTemplate template) {
        return createFlatItemModel(item, "", template);
    }

    public Identifier createFlatItemModel(Item item, String suffix, ModelTemplate template) {
        return template.create(ModelLocationUtils.getModelLocation(item, suffix), TextureMapping.layer0(TextureMapping.getItemTexture(item, suffix)), modelOutput);
    }

    /** The stand-in has no trim materials, so the armour gets its untrimmed flat model only. */
    public void generateTrimmableItem(Item item, ResourceKey<EquipmentAsset> equipment, Identifier trimPrefix, boolean dyeable) {
        generateFlatItem(item, ModelTemplates.FLAT_ITEM);
    }
}
