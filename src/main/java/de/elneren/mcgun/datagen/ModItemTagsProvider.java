/*
 * Writes item tags for the mcgun namespace by listing items directly; no tag here nests another.
 * It fills a test tag and the steel repair tag, and it places the steel tools and armor in the
 * vanilla tool and armor-slot tags. It also fills the mod's paxel, mold and casing tags.
 */
package de.elneren.mcgun.datagen;

import de.elneren.mcgun.item.ModItems;
import de.elneren.mcgun.tags.ModTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.data.ItemTagsProvider;

public class ModItemTagsProvider extends ItemTagsProvider {
    public ModItemTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, lookupProvider, "mcgun");
    }

    @Override
    protected void addTags(HolderLookup.Provider registries) {
        tag(ModTags.Items.TEST)
                .add(Items.IRON_INGOT)
                .add(Items.GOLD_INGOT);

        tag(ModTags.Items.STEEL_REPAIRABLE)
                .add(ModItems.STEEL_INGOT.get())
                .add(ModItems.STEEL_NUGGET.get())
                .add(ModItems.STEEL_ROD.get())
                .add(ModItems.STEEL_INTERNAL.get());

        tag(ItemTags.SWORDS)
                .add(ModItems.STEEL_SWORD.get());
        tag(ItemTags.PICKAXES)
                .add(ModItems.STEEL_PICKAXE.get());
        // The paxel goes into the vanilla axes tag as well as the mod's PAXSELS tag, so anything
        // matching on the axes tag also matches the paxel.
        tag(ItemTags.AXES)
                .add(ModItems.STEEL_AXE.get())
                .add(ModItems.STEEL_PAXEL.get());
        tag(ItemTags.SHOVELS)
                .add(ModItems.STEEL_SHOVEL.get());
        tag(ItemTags.HOES)
                .add(ModItems.STEEL_HOE.get());
        tag(ModTags.Items.PAXSELS)
                .add(ModItems.STEEL_PAXEL.get());

        // Each steel armor piece joins the vanilla tag for its own slot: helmet to head,
        // chestplate to chest, leggings to legs and boots to feet.
        tag(ItemTags.HEAD_ARMOR)
                .add(ModItems.STEEL_HELMET.get());
        tag(ItemTags.CHEST_ARMOR)
                .add(ModItems.STEEL_CHESTPLATE.get());
        tag(ItemTags.LEG_ARMOR)
                .add(ModItems.STEEL_LEGGINGS.get());
        tag(ItemTags.FOOT_ARMOR)
                .add(ModItems.STEEL_BOOTS.get());

        // Lists twenty molds: fourteen cartridge calibers, then the laser charge, then five
        // grenade and rocket types, with blank lines splitting these groups.
        tag(ModTags.Items.MOLD)
                .add(ModItems.MOLD_12_GAUGE.get())
                .add(ModItems.MOLD_338_LAPUA.get())
                .add(ModItems.MOLD_357.get())
                .add(ModItems.MOLD_45_ACP.get())
                .add(ModItems.MOLD_46.get())
                .add(ModItems.MOLD_50_AE.get())
                .add(ModItems.MOLD_50_BMG.get())
                .add(ModItems.MOLD_545.get())
                .add(ModItems.MOLD_556.get())
                .add(ModItems.MOLD_57.get())
                .add(ModItems.MOLD_68.get())
                .add(ModItems.MOLD_762.get())
                .add(ModItems.MOLD_762x51.get())
                .add(ModItems.MOLD_9MM.get())

                .add(ModItems.MOLD_LASER_CHARGE.get())

                .add(ModItems.MOLD_GRENADE_20MM.get())
                .add(ModItems.MOLD_GRENADE_40MM.get())
                .add(ModItems.MOLD_SMAW_ROCKET.get())
                .add(ModItems.MOLD_AT4_ROCKET.get())
                .add(ModItems.MOLD_JAVELIN_ROCKET.get());

        // The casing tag mirrors the mold tag entry for entry, with the same twenty suffixes in
        // the same order. The only difference is the case of 762X51 against 762x51 in the field
        // names.
        tag(ModTags.Items.CASINGS)
                .add(ModItems.CASING_12_GAUGE.get())
                .add(ModItems.CASING_338_LAPUA.get())
                .add(ModItems.CASING_357.get())
                .add(ModItems.CASING_45_ACP.get())
                .add(ModItems.CASING_46.get())
                .add(ModItems.CASING_50_AE.get())
                .add(ModItems.CASING_50_BMG.get())
                .add(ModItems.CASING_545.get())
                .add(ModItems.CASING_556.get())
                .add(ModItems.CASING_57.get())
                .add(ModItems.CASING_68.get())
                .add(ModItems.CASING_762.get())
                .add(ModItems.CASING_762X51.get())
                .add(ModItems.CASING_9MM.get())

                .add(ModItems.CASING_LASER_CHARGE.get())

                .add(ModItems.CASING_GRENADE_20MM.get())
                .add(ModItems.CASING_GRENADE_40MM.get())
                .add(ModItems.CASING_SMAW_ROCKET.get())
                .add(ModItems.CASING_AT4_ROCKET.get())
                .add(ModItems.CASING_JAVELIN_ROCKET.get());
    }
}
