// Stand-in for Minecraft's net.minecraft.world.item.Items: written for this project from what mcgun calls.
package net.minecraft.world.item;

import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAssets;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** The vanilla items the mod, its data and the host's jobs name. */
public final class Items {
    private static final ToolMaterial IRON = new ToolMaterial(BlockTags.INCORRECT_FOR_IRON_TOOL, 250, 6.0F, 2.0F, 14, ItemTags.IRON_TOOL_MATERIALS);
    /**
     * Minecraft's iron armor material repairs with the iron-armor repair tag and also gives
     * body-armor defense. This stub reuses the tool-material tag and maps only the four worn armor
     * types.
     */
    private static final ArmorMaterial IRON_ARMOR = new ArmorMaterial(15, Map.of(ArmorType.HELMET, 2, ArmorType.CHESTPLATE, 6,
            ArmorType.LEGGINGS, 5, ArmorType.BOOTS, 2), 9, SoundEvents.ARMOR_EQUIP_IRON, 0.0F, 0.0F,
            ItemTags.IRON_TOOL_MATERIALS, ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.withDefaultNamespace("iron")));
    public static final Item AIR = register("air", p -> new AirItem(p));
    public static final Item STONE = registerBlock(Blocks.STONE);
    public static final Item BEDROCK = registerBlock(Blocks.BEDROCK);
    public static final Item DIRT = registerBlock(Blocks.DIRT);
    public static final Item GRASS_BLOCK = registerBlock(Blocks.GRASS_BLOCK);
    public static final Item SAND = registerBlock(Blocks.SAND);
    public static final Item GRAVEL = registerBlock(Blocks.GRAVEL);
    public static final Item OAK_LOG = registerBlock(Blocks.OAK_LOG);
    public static final Item STRIPPED_OAK_LOG = registerBlock(Blocks.STRIPPED_OAK_LOG);
    public static final Item OAK_PLANKS = registerBlock(Blocks.OAK_PLANKS);
    public static final Item DEEPSLATE = registerBlock(Blocks.DEEPSLATE);
    public static final Item NETHERRACK = registerBlock(Blocks.NETHERRACK);
    public static final Item END_STONE = registerBlock(Blocks.END_STONE);
    public static final Item OBSIDIAN = registerBlock(Blocks.OBSIDIAN);
    public static final Item BRICKS = registerBlock(Blocks.BRICKS);
    public static final Item GLOWSTONE = registerBlock(Blocks.GLOWSTONE);
    public static final Item IRON_ORE = registerBlock(Blocks.IRON_ORE);
    public static final Item IRON_BLOCK = registerBlock(Blocks.IRON_BLOCK);
    public static final Item COAL_BLOCK = registerBlock(Blocks.COAL_BLOCK);
    public static final Item COPPER_BLOCK = registerBlock(Blocks.COPPER_BLOCK);
    public static final Item EXPOSED_COPPER = registerBlock(Blocks.EXPOSED_COPPER);
    public static final Item WEATHERED_COPPER = registerBlock(Blocks.WEATHERED_COPPER);
    public static final Item OXIDIZED_COPPER = registerBlock(Blocks.OXIDIZED_COPPER);
    public static final Item WAXED_COPPER_BLOCK = registerBlock(Blocks.WAXED_COPPER_BLOCK);
    public static final Item WAXED_EXPOSED_COPPER = registerBlock(Blocks.WAXED_EXPOSED_COPPER);
    public static final Item IRON_BARS = registerBlock(Blocks.IRON_BARS);
    public static final Item IRON_DOOR = registerBlock(Blocks.IRON_DOOR);
    public static final Item CAMPFIRE = registerBlock(Blocks.CAMPFIRE);
    public static final Item TNT = registerBlock(Blocks.TNT);
    public static final Item NOTE_BLOCK = registerBlock(Blocks.NOTE_BLOCK);
    public static final Item BLAST_FURNACE = registerBlock(Blocks.BLAST_FURNACE);
    public static final Item CRAFTER = registerBlock(Blocks.CRAFTER);
    public static final Item SCULK_SENSOR = registerBlock(Blocks.SCULK_SENSOR);
    public static final Item SCULK_CATALYST = registerBlock(Blocks.SCULK_CATALYST);
    public static final Item DIRT_PATH = registerBlock(Blocks.DIRT_PATH);
    /**
     * Unlike Minecraft, every item here from blaze rod on is a plain Item with at most a stack
     * size, remainder or tool or armor settings. In the game, bread and golden apple carry food
     * components, and the golden apple is rare. The ender pearl, experience bottle, glass bottle
     * and buckets are their own item classes with use behaviour, such as throwing, filling or
     * placing fluids.
     */
    public static final Item BLAZE_ROD = register("blaze_rod", p -> new Item(p));
    public static final Item BOOK = register("book", p -> new Item(p));
    public static final Item CLOCK = register("clock", p -> new Item(p));
    public static final Item COAL = register("coal", p -> new Item(p));
    public static final Item CHARCOAL = register("charcoal", p -> new Item(p));
    public static final Item COPPER_NUGGET = register("copper_nugget", p -> new Item(p));
    public static final Item COPPER_INGOT = register("copper_ingot", p -> new Item(p));
    public static final Item ENDER_PEARL = register("ender_pearl", p -> new Item(p.stacksTo(16)));
    public static final Item EXPERIENCE_BOTTLE = register("experience_bottle", p -> new Item(p));
    public static final Item GLASS_BOTTLE = register("glass_bottle", p -> new Item(p));
    public static final Item GOLD_INGOT = register("gold_ingot", p -> new Item(p));
    public static final Item GUNPOWDER = register("gunpowder", p -> new Item(p));
    public static final Item IRON_INGOT = register("iron_ingot", p -> new Item(p));
    public static final Item IRON_NUGGET = register("iron_nugget", p -> new Item(p));
    public static final Item LEATHER = register("leather", p -> new Item(p));
    public static final Item PAPER = register("paper", p -> new Item(p));
    public static final Item RECOVERY_COMPASS = register("recovery_compass", p -> new Item(p));
    public static final Item REDSTONE = register("redstone", p -> new Item(p));
    public static final Item SLIME_BALL = register("slime_ball", p -> new Item(p));
    public static final Item STRING = register("string", p -> new Item(p));
    public static final Item STICK = register("stick", p -> new Item(p));
    public static final Item RAW_IRON = register("raw_iron", p -> new Item(p));
    public static final Item RAW_COPPER = register("raw_copper", p -> new Item(p));
    public static final Item RAW_GOLD = register("raw_gold", p -> new Item(p));
    public static final Item DIAMOND = register("diamond", p -> new Item(p));
    public static final Item BREAD = register("bread", p -> new Item(p));
    public static final Item GOLDEN_APPLE = register("golden_apple", p -> new Item(p));
    public static final Item EMERALD = register("emerald", p -> new Item(p));
    public static final Item BUCKET = register("bucket", p -> new Item(p.stacksTo(16)));
    public static final Item WATER_BUCKET = register("water_bucket", p -> new Item(p.stacksTo(1).craftRemainder(BUCKET)));
    public static final Item LAVA_BUCKET = register("lava_bucket", p -> new Item(p.stacksTo(1).craftRemainder(BUCKET)));
    public static final Item IRON_SWORD = register("iron_sword", p -> new Item(p.sword(IRON, 3.0F, -2.4F)));
    public static final Item IRON_PICKAXE = register("iron_pickaxe", p -> new Item(p.pickaxe(IRON, 1.0F, -2.8F)));
    public static final Item IRON_AXE = register("iron_axe", p -> new Item(p.axe(IRON, 6.0F, -3.1F)));
    public static final Item IRON_SHOVEL = register("iron_shovel", p -> new Item(p.shovel(IRON, 1.5F, -3.0F)));
    public static final Item IRON_HOE = register("iron_hoe", p -> new Item(p.hoe(IRON, -2.0F, -1.0F)));
    public static final Item IRON_HELMET = register("iron_helmet", p -> new Item(p.humanoidArmor(IRON_ARMOR, ArmorType.HELMET)));
    public static final Item IRON_CHESTPLATE = register("iron_chestplate", p -> new Item(p.humanoidArmor(IRON_ARMOR, ArmorType.CHESTPLATE)));
    public static final Item IRON_LEGGINGS = register("iron_leggings", p -> new Item(p.humanoidArmor(IRON_ARMOR, ArmorType.LEGGINGS)));
    public static final Item IRON_BOOTS = register("iron_boots", p -> new Item(p.humanoidArmor(IRON_ARMOR, ArmorType.BOOTS)));

    private Items() {
    }

    private static Item register(String name, Function<Item.Properties, Item> factory) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(new Item.Properties().setId(key)));
    }

    private static Item registerBlock(Block block) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        return register(id.getPath(), p -> new BlockItem(block, p.useBlockDescriptionPrefix()));
    }

    /** The item of empty stacks. */
    private static final class AirItem extends Item {
        private AirItem(Item.Properties properties) {
            super(properties);
        }
    }
}
