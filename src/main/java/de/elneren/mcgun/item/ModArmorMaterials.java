package de.elneren.mcgun.item;

import de.elneren.mcgun.StartupConfig;
import de.elneren.mcgun.tags.ModTags;

import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;

public class ModArmorMaterials {
    /** The worn model of the steel armour, assets/mcgun/equipment/steel.json. */
    public static final ResourceKey<EquipmentAsset> STEEL_KEY =
            ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.fromNamespaceAndPath("mcgun", "steel"));

    /**
     * Builds a new material on each call from startup config, like ModToolTiers.steel(). The
     * durability value is the multiplier vanilla applies to each piece's base.
     */
    public static ArmorMaterial steel() {
        return new ArmorMaterial(
                StartupConfig.ARMOR_DURABILITY.getAsInt(),
                Map.of(ArmorType.HELMET, StartupConfig.ARMOR_HELMET.getAsInt(),
                        ArmorType.CHESTPLATE, StartupConfig.ARMOR_CHESTPLATE.getAsInt(),
                        ArmorType.LEGGINGS, StartupConfig.ARMOR_LEGGINGS.getAsInt(),
                        ArmorType.BOOTS, StartupConfig.ARMOR_BOOTS.getAsInt()),
                StartupConfig.ARMOR_ENCHANTABILITY.getAsInt(),
                SoundEvents.ARMOR_EQUIP_IRON,
                StartupConfig.ARMOR_TOUGHNESS.get().floatValue(),
                StartupConfig.ARMOR_KNOCKBACK.get().floatValue(),
                ModTags.Items.STEEL_REPAIRABLE,
                STEEL_KEY
        );
    }
}
