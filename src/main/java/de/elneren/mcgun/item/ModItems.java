/*
 * Declares the mod's items as static ItemEntry fields, each registered into the shared ModRegistry
 * ITEMS. They fall into crafting materials, casing molds, caliber casings, steel tools and armor,
 * and single-purpose custom items. Simple entries pass only a name. The rest also pass a factory
 * that adjusts the incoming item properties (stack limit, tool or armor stats) before building an
 * Item or a custom subclass. Static initializers run top to bottom, so ITEMS must stay above every
 * entry. Tool stats come from StartupConfig and the steel ToolMaterial from ModToolTiers, and
 * SteelRepair reads several of these entries back by identity.
 */
package de.elneren.mcgun.item;

import de.elneren.mcgun.StartupConfig;
import de.elneren.mcgun.item.custom.AmmoBagItem;
import de.elneren.mcgun.item.custom.GuideBookItem;
import de.elneren.mcgun.item.custom.PlayerFinderItem;
import de.elneren.mcgun.item.custom.PliersItem;
import de.elneren.mcgun.item.custom.ScannerItem;
import de.elneren.mcgun.item.custom.WarnerItem;
import de.elneren.mcgun.platform.Services;
import de.elneren.mcgun.registry.ItemEntry;
import de.elneren.mcgun.registry.ModRegistry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.equipment.ArmorType;

public class ModItems {
    // molds do not stack
    private static ItemEntry<Item> mold(String name) {
        // Reads ITEMS at call time, so it may only be used by initializers placed below the ITEMS
        // field; called earlier it would pass a still-null ITEMS. The factory caps the stack at
        // one before building a plain Item.
        return ModRegistry.registerItem(ITEMS, name, p -> new Item(p.stacksTo(1)));
    }

    /**
     * Every registration in this class targets this one registry, created for the vanilla item
     * registry key.
     */
    public static final ModRegistry<Item> ITEMS =
            ModRegistry.create(Registries.ITEM);

    // CRAFTING MATERIALS

    public static final ItemEntry<Item> STEEL_INGOT =
            ModRegistry.registerSimpleItem(ITEMS, "steel_ingot");

    /**
     * Also a repair material: SteelRepair.percent maps it to the REPAIR_NUGGET config percentage,
     * while steel ingots, rods and internals map to their own repair settings.
     */
    public static final ItemEntry<Item> STEEL_NUGGET =
            ModRegistry.registerSimpleItem(ITEMS, "steel_nugget");

    /**
     * Unlike STEEL_INTERNAL and STEEL_ROD, this item and IRON_ROD are not matched by
     * SteelRepair.percent, which returns 0 for them, so they repair nothing.
     */
    public static final ItemEntry<Item> IRON_INTERNAL =
            ModRegistry.registerSimpleItem(ITEMS, "iron_internal");

    public static final ItemEntry<Item> STEEL_INTERNAL =
            ModRegistry.registerSimpleItem(ITEMS, "steel_internal");

    public static final ItemEntry<Item> IRON_ROD =
            ModRegistry.registerSimpleItem(ITEMS, "iron_rod");

    public static final ItemEntry<Item> STEEL_ROD =
            ModRegistry.registerSimpleItem(ITEMS, "steel_rod");

    public static final ItemEntry<Item> COKE =
            ModRegistry.registerSimpleItem(ITEMS, "coke");

    public static final ItemEntry<Item> PACKAGING =
            ModRegistry.registerSimpleItem(ITEMS, "packaging");

    /**
     * Registered through registerSimpleItem, so no properties are adjusted here; anything beyond
     * the defaults is left to that method.
     */
    public static final ItemEntry<Item> AMMO_FILLING =
            ModRegistry.registerSimpleItem(ITEMS, "ammo_filling");

    // casing molds

    public static final ItemEntry<Item> MOLD = mold("mold");
    /**
     * Like MOLD, this and the nether and end molds carry no caliber suffix and have no casing with
     * a matching name below, unlike the twenty caliber molds that follow.
     */
    public static final ItemEntry<Item> REINFORCED_MOLD = mold("reinforced_mold");
    public static final ItemEntry<Item> NETHER_MOLD = mold("nether_mold");
    public static final ItemEntry<Item> END_MOLD = mold("end_mold");
    public static final ItemEntry<Item> MOLD_12_GAUGE = mold("mold_12_gauge");
    public static final ItemEntry<Item> MOLD_338_LAPUA = mold("mold_338_lapua");
    public static final ItemEntry<Item> MOLD_357 = mold("mold_357");
    public static final ItemEntry<Item> MOLD_45_ACP = mold("mold_45_acp");
    public static final ItemEntry<Item> MOLD_46 = mold("mold_46");
    public static final ItemEntry<Item> MOLD_50_AE = mold("mold_50_ae");
    public static final ItemEntry<Item> MOLD_50_BMG = mold("mold_50_bmg");
    public static final ItemEntry<Item> MOLD_545 = mold("mold_545");
    public static final ItemEntry<Item> MOLD_556 = mold("mold_556");
    public static final ItemEntry<Item> MOLD_57 = mold("mold_57");
    public static final ItemEntry<Item> MOLD_68 = mold("mold_68");
    public static final ItemEntry<Item> MOLD_762 = mold("mold_762");
    /**
     * This field is spelled with a lowercase x while the matching casing field is CASING_762X51;
     * Java names are case-sensitive, so references must use each spelling exactly.
     */
    public static final ItemEntry<Item> MOLD_762x51 = mold("mold_762x51");
    public static final ItemEntry<Item> MOLD_9MM = mold("mold_9mm");
    public static final ItemEntry<Item> MOLD_LASER_CHARGE = mold("mold_laser_charge");
    public static final ItemEntry<Item> MOLD_GRENADE_20MM = mold("mold_grenade_20mm");
    public static final ItemEntry<Item> MOLD_GRENADE_40MM = mold("mold_grenade_40mm");
    public static final ItemEntry<Item> MOLD_SMAW_ROCKET = mold("mold_smaw_rocket");
    public static final ItemEntry<Item> MOLD_AT4_ROCKET = mold("mold_at4_rocket");
    /**
     * The one-per-stack limit comes only from the mold() helper, so a mold registered any other
     * way would not get it.
     */
    public static final ItemEntry<Item> MOLD_JAVELIN_ROCKET = mold("mold_javelin_rocket");

    // casings

    public static final ItemEntry<Item> CASING_12_GAUGE =
            ModRegistry.registerSimpleItem(ITEMS, "casing_12_gauge");
    /**
     * Each of the twenty casings shares its suffix with one caliber mold above, from 12_gauge
     * through javelin_rocket, in the same order; unlike molds they get no stack limit here.
     */
    public static final ItemEntry<Item> CASING_338_LAPUA =
            ModRegistry.registerSimpleItem(ITEMS, "casing_338_lapua");
    public static final ItemEntry<Item> CASING_357 =
            ModRegistry.registerSimpleItem(ITEMS, "casing_357");
    public static final ItemEntry<Item> CASING_45_ACP =
            ModRegistry.registerSimpleItem(ITEMS, "casing_45_acp");
    public static final ItemEntry<Item> CASING_46 =
            ModRegistry.registerSimpleItem(ITEMS, "casing_46");
    public static final ItemEntry<Item> CASING_50_AE =
            ModRegistry.registerSimpleItem(ITEMS, "casing_50_ae");
    public static final ItemEntry<Item> CASING_50_BMG =
            ModRegistry.registerSimpleItem(ITEMS, "casing_50_bmg");
    public static final ItemEntry<Item> CASING_545 =
            ModRegistry.registerSimpleItem(ITEMS, "casing_545");
    public static final ItemEntry<Item> CASING_556 =
            ModRegistry.registerSimpleItem(ITEMS, "casing_556");
    public static final ItemEntry<Item> CASING_57 =
            ModRegistry.registerSimpleItem(ITEMS, "casing_57");
    public static final ItemEntry<Item> CASING_68 =
            ModRegistry.registerSimpleItem(ITEMS, "casing_68");
    public static final ItemEntry<Item> CASING_762 =
            ModRegistry.registerSimpleItem(ITEMS, "casing_762");
    public static final ItemEntry<Item> CASING_762X51 =
            ModRegistry.registerSimpleItem(ITEMS, "casing_762x51");
    public static final ItemEntry<Item> CASING_9MM =
            ModRegistry.registerSimpleItem(ITEMS, "casing_9mm");
    public static final ItemEntry<Item> CASING_LASER_CHARGE =
            ModRegistry.registerSimpleItem(ITEMS, "casing_laser_charge");
    public static final ItemEntry<Item> CASING_GRENADE_20MM =
            ModRegistry.registerSimpleItem(ITEMS, "casing_grenade_20mm");
    public static final ItemEntry<Item> CASING_GRENADE_40MM =
            ModRegistry.registerSimpleItem(ITEMS, "casing_grenade_40mm");
    public static final ItemEntry<Item> CASING_SMAW_ROCKET =
            ModRegistry.registerSimpleItem(ITEMS, "casing_smaw_rocket");
    public static final ItemEntry<Item> CASING_AT4_ROCKET =
            ModRegistry.registerSimpleItem(ITEMS, "casing_at4_rocket");
    public static final ItemEntry<Item> CASING_JAVELIN_ROCKET =
            ModRegistry.registerSimpleItem(ITEMS, "casing_javelin_rocket");

    // STEEL TOOLS AND ARMOR

    public static final ItemEntry<Item> STEEL_SWORD =
            ModRegistry.registerItem(ITEMS, "steel_sword", p -> new Item(p.sword(
                    ModToolTiers.steel(),
                    StartupConfig.SWORD_DAMAGE.get().floatValue(),
                    StartupConfig.SWORD_SPEED.get().floatValue()
            ).durability(StartupConfig.TOOL_DURABILITY.getAsInt())));

    /**
     * Each plain tool calls the vanilla properties helper (pickaxe here) with a fresh steel
     * ToolMaterial and its own damage and speed pair. The durability(...) call comes afterwards,
     * replacing the durability the material brought in from PAXEL_DURABILITY with TOOL_DURABILITY.
     * Config values are read when the factory runs, not when this field is initialized.
     */
    public static final ItemEntry<Item> STEEL_PICKAXE =
            ModRegistry.registerItem(ITEMS, "steel_pickaxe", p -> new Item(p.pickaxe(
                    ModToolTiers.steel(),
                    StartupConfig.PICKAXE_DAMAGE.get().floatValue(),
                    StartupConfig.PICKAXE_SPEED.get().floatValue()
            ).durability(StartupConfig.TOOL_DURABILITY.getAsInt())));

    public static final ItemEntry<Item> STEEL_SHOVEL =
            ModRegistry.registerItem(ITEMS, "steel_shovel", p -> new Item(p.shovel(
                    ModToolTiers.steel(),
                    StartupConfig.SHOVEL_DAMAGE.get().floatValue(),
                    StartupConfig.SHOVEL_SPEED.get().floatValue()
            ).durability(StartupConfig.TOOL_DURABILITY.getAsInt())));

    public static final ItemEntry<Item> STEEL_AXE =
            ModRegistry.registerItem(ITEMS, "steel_axe", p -> new Item(p.axe(
                    ModToolTiers.steel(),
                    StartupConfig.AXE_DAMAGE.get().floatValue(),
                    StartupConfig.AXE_SPEED.get().floatValue()
            ).durability(StartupConfig.TOOL_DURABILITY.getAsInt())));

    public static final ItemEntry<Item> STEEL_HOE =
            ModRegistry.registerItem(ITEMS, "steel_hoe", p -> new Item(p.hoe(
                    ModToolTiers.steel(),
                    StartupConfig.HOE_DAMAGE.get().floatValue(),
                    StartupConfig.HOE_SPEED.get().floatValue()
            ).durability(StartupConfig.TOOL_DURABILITY.getAsInt())));

    /**
     * Built by the platform service instead of new Item, reusing the axe's damage and speed
     * settings; no durability(...) call follows, so its durability is whatever createPaxel and the
     * steel material give it.
     */
    public static final ItemEntry<Item> STEEL_PAXEL =
            ModRegistry.registerItem(ITEMS, "steel_paxel",
                    p -> Services.PLATFORM.createPaxel(
                            ModToolTiers.steel(),
                            StartupConfig.AXE_DAMAGE.get().floatValue(),
                            StartupConfig.AXE_SPEED.get().floatValue(),
                            p));

    /**
     * Armor factories pass ModArmorMaterials.steel() and an ArmorType slot; no durability or
     * protection is set here, so those come from the material and slot.
     */
    public static final ItemEntry<Item> STEEL_HELMET =
            ModRegistry.registerItem(ITEMS, "steel_helmet",
                    p -> new Item(p.humanoidArmor(ModArmorMaterials.steel(), ArmorType.HELMET)));

    public static final ItemEntry<Item> STEEL_CHESTPLATE =
            ModRegistry.registerItem(ITEMS, "steel_chestplate",
                    p -> new Item(p.humanoidArmor(ModArmorMaterials.steel(), ArmorType.CHESTPLATE)));

    public static final ItemEntry<Item> STEEL_LEGGINGS =
            ModRegistry.registerItem(ITEMS, "steel_leggings",
                    p -> new Item(p.humanoidArmor(ModArmorMaterials.steel(), ArmorType.LEGGINGS)));

    /**
     * These ten steel tool and armor entries, paxel included, are exactly the items
     * SteelRepair.isGear accepts; a new steel gear entry must be added there as well to be
     * repairable.
     */
    public static final ItemEntry<Item> STEEL_BOOTS =
            ModRegistry.registerItem(ITEMS, "steel_boots",
                    p -> new Item(p.humanoidArmor(ModArmorMaterials.steel(), ArmorType.BOOTS)));

    // MISCELLANEOUS ITEMS

    public static final ItemEntry<Item> MACHINE_PART =
            ModRegistry.registerItem(
                    ModItems.ITEMS,
                    "machine_part",
                    props -> new Item(props.stacksTo(1))
            );

    /**
     * Like MACHINE_PART, this custom item receives properties already limited to a stack of one,
     * as do the scanner, pliers and warner below.
     */
    public static final ItemEntry<Item> PLAYER_FINDER =
            ModRegistry.registerItem(
                    ModItems.ITEMS,
                    "player_finder",
                    props -> new PlayerFinderItem(props.stacksTo(1))
            );

    public static final ItemEntry<Item> SCANNER =
            ModRegistry.registerItem(ModItems.ITEMS, "scanner",
                    p -> new ScannerItem(p.stacksTo(1)));

    public static final ItemEntry<Item> PLIERS =
            ModRegistry.registerItem(ModItems.ITEMS, "pliers",
                    p -> new PliersItem(p.stacksTo(1)));

    public static final ItemEntry<Item> WARNER =
            ModRegistry.registerItem(ModItems.ITEMS, "warner",
                    p -> new WarnerItem(p.stacksTo(1)));

    /**
     * The method reference hands the properties over unchanged, so no stack limit is set here for
     * the ammo bag or guide book; any limit is up to those constructors.
     */
    public static final ItemEntry<Item> AMMO_BAG =
            ModRegistry.registerItem(ModItems.ITEMS, "ammo_bag",
                    AmmoBagItem::new);

    public static final ItemEntry<Item> GUIDE_BOOK =
            ModRegistry.registerItem(ModItems.ITEMS, "guide_book",
                    GuideBookItem::new);

    /**
     * Has no body, but invoking it forces class initialization, so every registration above has
     * run by the time the call returns.
     */
    public static void init() {
    }
}
