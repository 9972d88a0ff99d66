// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks: written for this project from what mcgun calls.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

/** The vanilla blocks the mod, its data and the host's jobs name. */
public final class Blocks {
    public static final Block AIR = register("air", id -> new Block(p(id).replaceable().noLootTable()));
    public static final Block STONE = register("stone", id -> new Block(p(id).strength(1.5F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block BEDROCK = register("bedrock", id -> new Block(p(id).strength(-1.0F, 3600000.0F).noLootTable()));
    public static final Block DIRT = register("dirt", id -> new Block(p(id).strength(0.5F)));
    /**
     * Grass, dirt path, sand and gravel are plain blocks here: nothing spreads, converts or falls,
     * unlike Minecraft's grass, path and falling blocks.
     */
    public static final Block GRASS_BLOCK = register("grass_block", id -> new Block(p(id).strength(0.6F)));
    public static final Block DIRT_PATH = register("dirt_path", id -> new Block(p(id).strength(0.65F)));
    public static final Block SAND = register("sand", id -> new Block(p(id).strength(0.5F)));
    public static final Block GRAVEL = register("gravel", id -> new Block(p(id).strength(0.6F)));
    public static final Block OAK_LOG = register("oak_log", id -> new RotatedPillarBlock(p(id).strength(2.0F)));
    public static final Block STRIPPED_OAK_LOG = register("stripped_oak_log", id -> new RotatedPillarBlock(p(id).strength(2.0F)));
    public static final Block OAK_PLANKS = register("oak_planks", id -> new Block(p(id).strength(2.0F, 3.0F)));
    public static final Block DEEPSLATE = register("deepslate", id -> new Block(p(id).strength(3.0F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block NETHERRACK = register("netherrack", id -> new Block(p(id).strength(0.4F).requiresCorrectToolForDrops()));
    public static final Block END_STONE = register("end_stone", id -> new Block(p(id).strength(3.0F, 9.0F).requiresCorrectToolForDrops()));
    public static final Block OBSIDIAN = register("obsidian", id -> new Block(p(id).strength(50.0F, 1200.0F).requiresCorrectToolForDrops()));
    public static final Block BRICKS = register("bricks", id -> new Block(p(id).strength(2.0F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block GLOWSTONE = register("glowstone", id -> new Block(p(id).strength(0.3F)));
    public static final Block IRON_ORE = register("iron_ore", id -> new Block(p(id).strength(3.0F).requiresCorrectToolForDrops()));
    public static final Block IRON_BLOCK = register("iron_block", id -> new Block(p(id).strength(5.0F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block COAL_BLOCK = register("coal_block", id -> new Block(p(id).strength(5.0F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block COPPER_BLOCK = register("copper_block", id -> new Block(p(id).strength(3.0F, 6.0F).requiresCorrectToolForDrops()));
    /**
     * The unwaxed copper blocks are plain blocks, so they never weather as Minecraft's do.
     */
    public static final Block EXPOSED_COPPER = register("exposed_copper", id -> new Block(p(id).strength(3.0F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block WEATHERED_COPPER = register("weathered_copper", id -> new Block(p(id).strength(3.0F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block OXIDIZED_COPPER = register("oxidized_copper", id -> new Block(p(id).strength(3.0F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block WAXED_COPPER_BLOCK = register("waxed_copper_block", id -> new Block(p(id).strength(3.0F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block WAXED_EXPOSED_COPPER = register("waxed_exposed_copper", id -> new Block(p(id).strength(3.0F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block IRON_BARS = register("iron_bars", id -> new IronBarsBlock(p(id).strength(5.0F, 6.0F).requiresCorrectToolForDrops().noOcclusion()));
    public static final Block IRON_DOOR = register("iron_door", id -> new DoorBlock(BlockSetType.IRON, p(id).strength(5.0F).requiresCorrectToolForDrops().noOcclusion()));
    public static final Block CAMPFIRE = register("campfire", id -> new CampfireBlock(p(id).strength(2.0F).noOcclusion()));
    public static final Block REDSTONE_BLOCK = register("redstone_block", id -> new PoweredBlock(p(id).strength(5.0F, 6.0F)));
    /**
     * TNT is a plain block here, so nothing primes it when it is powered, lit or blown up.
     */
    public static final Block TNT = register("tnt", id -> new Block(p(id).instabreak()));
    public static final Block NOTE_BLOCK = register("note_block", id -> new Block(p(id).strength(0.8F)));
    /**
     * The blast furnace, crafter and sculk blocks are plain blocks with no block entity, menu or
     * listening behaviour, unlike Minecraft's.
     */
    public static final Block BLAST_FURNACE = register("blast_furnace", id -> new Block(p(id).strength(3.5F).requiresCorrectToolForDrops()));
    public static final Block CRAFTER = register("crafter", id -> new Block(p(id).strength(1.5F, 3.5F)));
    public static final Block SCULK_SENSOR = register("sculk_sensor", id -> new Block(p(id).strength(1.5F)));
    public static final Block SCULK_CATALYST = register("sculk_catalyst", id -> new Block(p(id).strength(3.0F)));

    private Blocks() {
    }

    private static BlockBehaviour.Properties p(ResourceKey<Block> id) {
        return BlockBehaviour.Properties.of().setId(id);
    }

    private static Block register(String name, Function<ResourceKey<Block>, Block> factory) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(key));
    }
}
