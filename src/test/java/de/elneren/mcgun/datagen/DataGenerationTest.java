/*
 * Runs the mod's data generation into a temporary folder and checks which files it writes and how
 * many. Through a booted NeoForge host, it then checks that the generated recipes, tags, loot
 * tables, PointBlank overrides and asset references load and behave. HOST and LEVEL boot once per
 * class from run/neoforge and are shared by every test. Block tests work near x 5000 to stay clear
 * of other placements. The recipe-loading and asset checks read resources from the test classpath,
 * so they see what the build put there rather than the temporary output.
 */
package de.elneren.mcgun.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vicmatskiv.pointblank.crafting.PointBlankRecipe;

import de.elneren.mcgun.block.ModBlocks;
import de.elneren.mcgun.block.custom.machines.MachinesBlock;
import de.elneren.mcgun.item.ModItems;
import de.elneren.mcgun.recipe.custom.machines.MachineType;
import de.elneren.mcgun.recipe.custom.machines.MachinesRecipe;
import de.elneren.mcgun.tags.ModTags;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.start.NeoForgeDataRun;
import net.neoforged.fml.start.NeoForgeHost;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The data run writes the mod's data, and the NeoForge host reads it back. */
class DataGenerationTest {
    /**
     * Booted once when the class is initialised; every test uses this same server and player.
     */
    private static final NeoForgeHost HOST = NeoForgeHost.boot(Path.of("run/neoforge"));
    private static final ServerLevel LEVEL = HOST.server.overworld();

    /**
     * Counts regular files under dir at any depth, leaving directories out; the walk stream is
     * closed afterwards.
     */
    private static long files(Path dir) throws IOException {
        try (Stream<Path> walk = Files.walk(dir)) {
            return walk.filter(Files::isRegularFile).count();
        }
    }

    @Test
    void dataRunWritesWhatTheProvidersAskFor(@TempDir Path out) throws IOException {
        // Writes into JUnit's temporary directory, which is discarded after the test.
        NeoForgeDataRun.gatherData(HOST, out);
        for (String file : List.of("data/mcgun/recipe/steel_ingot_from_forge.json", "data/mcgun/tags/item/casings.json",
                "data/mcgun/loot_table/blocks/steel_block.json", "data/mcgun/loot_modifiers/mold_loot.json",
                "data/neoforge/loot_modifiers/global_loot_modifiers.json", "assets/mcgun/blockstates/explosive_block.json",
                "data/pointblank/recipe/pistol.json", "data/pointblank/recipe/motor.json",
                "data/minecraft/tags/point_of_interest_type/acquirable_job_site.json")) {
            // The failure message is the missing path.
            assertTrue(Files.isRegularFile(out.resolve(file)), file);
        }
        // Recipe and advancement counts match, 178 each.
        assertEquals(178, files(out.resolve("data/mcgun/recipe")));
        assertEquals(178, files(out.resolve("data/mcgun/advancement")));
        // Every block but the three without loot gets a table; every block a state.
        assertEquals(14, files(out.resolve("data/mcgun/loot_table/blocks")));
        // One blockstate file per block, 17 in all.
        assertEquals(17, files(out.resolve("assets/mcgun/blockstates")));
        // All items but player finder, scanner, warner and machine part.
        assertEquals(70 + 17 - 4, files(out.resolve("assets/mcgun/items")));
        assertEquals(3 + 6, files(out.resolve("data/pointblank/recipe")));
    }

    @Test
    void generatedRecipesAndTagsLoadOnTheNeoForgeStart() throws IOException, URISyntaxException {
        RecipeManager recipes = HOST.server.getRecipeManager();
        // The recipe folder on the classpath, resolved as a plain directory path.
        Path dir = Path.of(DataGenerationTest.class.getResource("/data/mcgun/recipe").toURI());
        try (Stream<Path> files = Files.list(dir)) {
            files.forEach(f -> {
                // Turns each file name into a recipe id, e.g. steel_ingot_from_forge.json becomes
                // mcgun:steel_ingot_from_forge.
                String id = "mcgun:" + f.getFileName().toString().replace(".json", "");
                // Every recipe file on the classpath must load under its id; the message names the
                // id that didn't.
                assertTrue(recipes.byKey(key(id)).isPresent(), id);
            });
        }
        // The loaded mcgun recipes equal the 178 generated, so no other recipe enters that
        // namespace.
        assertEquals(178, recipes.getRecipes().stream().filter(h -> h.id().identifier().getNamespace().equals("mcgun")).count());
        MachinesRecipe forge = assertInstanceOf(MachinesRecipe.class, recipe("mcgun:steel_ingot_from_forge"));
        assertEquals(MachineType.FORGE, forge.machine());
        // The forge recipe for steel ingots is marked as needing heat.
        assertTrue(forge.hot());
        assertEquals(ModItems.STEEL_INGOT.get(), forge.output().item().value());

        List<Item> casings = items(BuiltInRegistries.ITEM.getTagOrEmpty(ModTags.Items.CASINGS));
        // The casings tag resolves to exactly 20 items, including the 9mm and javelin rocket
        // casings.
        assertEquals(20, casings.size());
        assertTrue(casings.contains(ModItems.CASING_9MM.get()) && casings.contains(ModItems.CASING_JAVELIN_ROCKET.get()));
        // The steel block needs a steel tool.
        assertTrue(items(BuiltInRegistries.BLOCK.getTagOrEmpty(ModTags.Blocks.NEEDS_STEEL_TOOL)).contains(ModBlocks.STEEL_BLOCK.get()));
    }

    @Test
    void blocksDropByTheirLootTables() {
        BlockPos steel = new BlockPos(5000, 64, 5000);
        // Placed far away so that only this block's drop lies inside dropsAround's box.
        LEVEL.setBlockAndUpdate(steel, ModBlocks.STEEL_BLOCK.get().defaultBlockState());
        // An iron pickaxe, so the loot table's drop is taken with a pickaxe in hand.
        HOST.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_PICKAXE));
        HOST.player.gameMode.destroyBlock(steel);
        assertEquals(List.of(ModBlocks.STEEL_BLOCK.get().asItem()), dropsAround(steel));

        BlockState forge = ModBlocks.IRON_FORGE.get().defaultBlockState();
        // Only the lower half of a two-block machine drops the machine item; the upper half drops
        // nothing, so breaking it yields one item.
        assertEquals(List.of(forge.getBlock().asItem()), drops(forge.setValue(MachinesBlock.HALF, DoubleBlockHalf.LOWER)));
        assertEquals(List.of(), drops(forge.setValue(MachinesBlock.HALF, DoubleBlockHalf.UPPER)));

        BlockPos door = new BlockPos(5010, 64, 5000);
        BlockState lower = ModBlocks.REINFORCED_DOOR.get().defaultBlockState();
        LEVEL.setBlockAndUpdate(door, lower);
        // Both door halves are set by hand, since setBlockAndUpdate places just one block.
        LEVEL.setBlockAndUpdate(door.above(), lower.setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER));
        HOST.player.gameMode.destroyBlock(door);
        // Breaking the lower half must also remove the upper one, and exactly one door item drops.
        assertTrue(LEVEL.getBlockState(door.above()).isAir());
        assertEquals(List.of(ModBlocks.REINFORCED_DOOR.get().asItem()), dropsAround(door));
    }

    @Test
    void pointBlankDataIsOverridden() {
        // The hidden items' recipes are gone, the gunmetal ones take steel, the others stay.
        assertTrue(HOST.server.getRecipeManager().byKey(key("pointblank:motor")).isEmpty());
        // Pistol's first ingredient must accept the mod's steel ingot.
        PointBlankRecipe pistol = assertInstanceOf(PointBlankRecipe.class, recipe("pointblank:pistol"));
        assertTrue(pistol.ingredients().getFirst().item().test(new ItemStack(ModItems.STEEL_INGOT.get())));
        // Recipes outside the hidden set, like ammo9mm, stay loaded.
        assertInstanceOf(PointBlankRecipe.class, recipe("pointblank:ammo9mm"));
        // The arms dealer is taken out of the job sites PointBlank adds it to.
        assertEquals(List.of(), items(BuiltInRegistries.POINT_OF_INTEREST_TYPE.getTagOrEmpty(
                TagKey.create(Registries.POINT_OF_INTEREST_TYPE, Identifier.withDefaultNamespace("acquirable_job_site")))));
    }

    @Test
    void everyNamedModelAndTextureIsInTheBuiltAssets() throws IOException, URISyntaxException {
        // What the data run wrote and the hand-written client resources, as the jar gets them.
        Path assets = Path.of(DataGenerationTest.class.getResource("/assets/mcgun").toURI());
        for (Identifier item : BuiltInRegistries.ITEM.keySet()) {
            if (item.getNamespace().equals("mcgun")) {
                // Every mcgun item needs its items/<path>.json file.
                assertTrue(Files.isRegularFile(assets.resolve("items/" + item.getPath() + ".json")), item.toString());
            }
        }
        for (String dir : List.of("blockstates", "items", "models")) {
            try (Stream<Path> walk = Files.walk(assets.resolve(dir))) {
                for (Path file : walk.filter(Files::isRegularFile).toList()) {
                    // Each JSON file is checked from its root, where no key has yet flagged
                    // textures.
                    checkNames(assets, JsonParser.parseString(Files.readString(file)), false);
                }
            }
        }
        // The steel equipment file lists, per layer, textures whose first entry is checked below.
        JsonObject layers = JsonParser.parseString(Files.readString(assets.resolve("equipment/steel.json"))).getAsJsonObject().getAsJsonObject("layers");
        for (String layer : List.of("humanoid", "humanoid_leggings")) {
            String texture = layers.getAsJsonArray(layer).get(0).getAsJsonObject().get("texture").getAsString();
            // A texture id such as mcgun:steel maps to
            // textures/entity/equipment/<layer>/steel.png.
            assertTrue(Files.isRegularFile(assets.resolve("textures/entity/equipment/" + layer + "/" + Identifier.parse(texture).getPath() + ".png")), texture);
        }
    }

    /** Every mcgun model ("model", "parent") and texture (in "textures") that json names is a file under assets. */
    private static void checkNames(Path assets, JsonElement json, boolean textures) {
        // Array elements are checked with the textures flag off, whatever the array's parent key.
        if (json.isJsonArray()) {
            json.getAsJsonArray().forEach(e -> checkNames(assets, e, false));
        } else if (json.isJsonObject()) {
            json.getAsJsonObject().entrySet().forEach(e -> {
                // Non-primitive values yield an empty name, which never starts with "mcgun:", so
                // only their children are searched.
                String name = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
                // Inside a "textures" object every value is a texture; elsewhere only "model" and
                // "parent" keys name models. Other keys give null and nothing is checked at that
                // level.
                String file = textures ? "textures/%s.png" : e.getKey().equals("model") || e.getKey().equals("parent") ? "models/%s.json" : null;
                if (name.startsWith("mcgun:") && file != null) {
                    // For example, "mcgun:block/steel_block" under textures must exist as
                    // textures/block/steel_block.png.
                    assertTrue(Files.isRegularFile(assets.resolve(file.formatted(Identifier.parse(name).getPath()))), name);
                }
                // Recurses with the flag set only for the direct children of a "textures" key.
                checkNames(assets, e.getValue(), e.getKey().equals("textures"));
            });
        }
    }

    private static ResourceKey<Recipe<?>> key(String id) {
        return ResourceKey.create(Registries.RECIPE, Identifier.parse(id));
    }

    private static Recipe<?> recipe(String id) {
        // orElseThrow fails the test when the recipe is missing.
        return HOST.server.getRecipeManager().byKey(key(id)).orElseThrow().value();
    }

    /**
     * Unwraps holders into their values in iteration order, e.g. to compare a tag's contents with
     * a list.
     */
    private static <T> List<T> items(Iterable<Holder<T>> holders) {
        List<T> out = new ArrayList<>();
        holders.forEach(h -> out.add(h.value()));
        return out;
    }

    private static List<Item> drops(BlockState state) {
        // Rolls the state's drops at the origin with no block entity, no breaking entity and an
        // empty tool.
        return Block.getDrops(state, LEVEL, BlockPos.ZERO, null, null, ItemStack.EMPTY).stream().map(ItemStack::getItem).toList();
    }

    /** The items dropped around pos, picked up. */
    private static List<Item> dropsAround(BlockPos pos) {
        // A box grown by 2 in each direction, so 5 × 5 × 5 blocks around pos.
        List<ItemEntity> entities = LEVEL.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(2));
        // Removes the picked-up items from the world so later calls don't count them again.
        entities.forEach(ItemEntity::discard);
        return entities.stream().map(e -> e.getItem().getItem()).toList();
    }
}
