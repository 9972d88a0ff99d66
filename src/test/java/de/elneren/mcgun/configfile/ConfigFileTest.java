/*
 * Checks that config files written by a first NeoForge start in a separate JVM are read back by
 * the JVM running the tests. The static initializer wipes the game directory and runs
 * NeoForgeStart in a child process that must exit 0. It then edits both TOML files with valid,
 * out-of-range and malformed values. The static block touches no TestWorld member, so the edits
 * are on disk before the test host is first used. The tests then check that every spec key was
 * written, that valid edits change forge timing, loot and item durability, and that invalid ones
 * fall back.
 */
package de.elneren.mcgun.configfile;

import static de.elneren.mcgun.TestWorld.HOST;
import static de.elneren.mcgun.TestWorld.LEVEL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.elneren.mcgun.Config;
import de.elneren.mcgun.StartupConfig;
import de.elneren.mcgun.TestWorld;
import de.elneren.mcgun.block.ModBlocks;
import de.elneren.mcgun.block.entity.custom.machines.MachineBlockEntity;
import de.elneren.mcgun.item.ModItems;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.start.NeoForgeStart;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.junit.jupiter.api.Test;

/**
 * Issues 12 and 17: a NeoForge start in a fresh game directory (run/config) writes the config files; they
 * are edited, and this JVM's start (own surefire run) reads them.
 */
class ConfigFileTest {
    /**
     * Built from the mcgun.gameDir system property; if that property is unset, Path.of gets null
     * and class initialisation fails.
     */
    private static final Path CONFIG = Path.of(System.getProperty("mcgun.gameDir")).resolve("config");

    static {
        // The game directory is the config folder's parent, and that whole tree is what gets
        // wiped.
        Path gameDir = CONFIG.getParent();
        try {
            if (Files.exists(gameDir)) {
                try (Stream<Path> files = Files.walk(gameDir)) {
                    // Reverse order puts children before their parent directories, because a
                    // directory can only be deleted once empty. Failed deletes are ignored.
                    files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
                }
            }
            // Starts NeoForgeStart on the same Java binary and classpath, passing the game
            // directory and "0". Output is discarded and errors go to this process's stderr.
            Process first = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                    "-cp", System.getProperty("java.class.path"), NeoForgeStart.class.getName(), gameDir.toString(), "0")
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.INHERIT).start();
            // Waits for the child. A nonzero exit fails class initialisation, so every test in the
            // class errors.
            assertEquals(0, first.waitFor());
            edit("mcgun-common.toml", config -> {
                // Below the key's range; invalidValuesFallBack expects the nearest bound, 1.
                config.set("explosive.ticksPerStage", 0);
                // One real tag plus an entry that is not an id, which must be dropped.
                config.set("explosive.destroyableBlocks", List.of("#mcgun:destroy_by_explosive_block", "Not An Id"));
                // A string where a number is expected.
                config.set("detector.range", "far");
                // A valid factor, used by changedValuesChangeBehaviour's tick count.
                config.set("machines.recipeTimeFactor", 2.0);
                // Above its range; expected to clamp to 10.0.
                config.set("machines.steelTimeFactor", 50);
                // Only the first entry is well formed; "foo=abc" and the chance of 150 must be
                // rejected.
                config.set("moldLoot.mold_9mm", List.of("minecraft:chests/simple_dungeon=100", "foo=abc", "minecraft:chests/x=150"));
                // A chance of 0, so this mold must never appear in dungeon chests.
                config.set("moldLoot.mold_45_acp", List.of("minecraft:chests/simple_dungeon=0"));
            });
            edit("mcgun-startup.toml", config -> config.set("steelTools.durability", 100));
        } catch (IOException | InterruptedException e) {
            // A static initializer can't throw checked exceptions, so they are wrapped.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Parses the file, applies change, and writes the whole config back over the file.
     */
    private static void edit(String file, Consumer<CommentedConfig> change) throws IOException {
        CommentedConfig config;
        try (Reader reader = Files.newBufferedReader(CONFIG.resolve(file))) {
            config = new TomlParser().parse(reader);
        }
        change.accept(config);
        new TomlWriter().write(config, CONFIG.resolve(file), WritingMode.REPLACE);
    }

    @Test
    void theFirstStartWritesEveryKey() throws IOException {
        for (ModConfigSpec spec : List.of(Config.SPEC, StartupConfig.SPEC)) {
            // Chooses the file by comparing spec identity; any spec other than Config.SPEC maps to
            // the startup file.
            String file = spec == Config.SPEC ? "mcgun-common.toml" : "mcgun-startup.toml";
            try (Reader reader = Files.newBufferedReader(CONFIG.resolve(file))) {
                CommentedConfig written = new TomlParser().parse(reader);
                for (ModConfigSpec.ConfigValue<?> value : spec.getValues()) {
                    // The message names the file and key path, so a failure shows which key the
                    // first start didn't write.
                    assertTrue(written.contains(value.getPath()), file + " " + value.getPath());
                }
            }
        }
    }

    @Test
    void changedValuesChangeBehaviour() {
        // Far from other placements in the shared level.
        BlockPos pos = new BlockPos(0, 64, 200);
        TestWorld.place(pos, ModBlocks.IRON_FORGE.get().defaultBlockState());
        MachineBlockEntity forge = (MachineBlockEntity) LEVEL.getBlockEntity(pos);
        forge.setItem(0, new ItemStack(Items.RAW_IRON));
        forge.setItem(1, new ItemStack(Items.COAL));
        HOST.tick(99); // blasting's 100 ticks × 0.5 (blastingTimeFactor) × 2.0 (recipeTimeFactor)
        // One tick short of the 100 total ticks the output slot must still be empty; the next tick
        // produces the ingot.
        assertTrue(forge.getItem(2).isEmpty());
        HOST.tick(1);
        assertTrue(forge.getItem(2).is(Items.IRON_INGOT));
    }

    /** Also issue 8: chest loot rolled through the mold_loot global loot modifier. */
    @Test
    void moldLootFollowsTheConfiguredChances() {
        // Loot is random, so it is rolled 20 times. A chance of 100 must hit every time, a chance
        // of 0 never, and a table not listed never.
        for (int i = 0; i < 20; i++) {
            List<ItemStack> dungeon = roll("chests/simple_dungeon");
            assertTrue(dungeon.stream().anyMatch(s -> s.is(ModItems.MOLD_9MM.get())));
            assertFalse(dungeon.stream().anyMatch(s -> s.is(ModItems.MOLD_45_ACP.get())));
            assertFalse(roll("chests/trial_chambers/reward").stream().anyMatch(s -> s.is(ModItems.MOLD_9MM.get())));
        }
    }

    private static List<ItemStack> roll(String table) {
        ResourceKey<LootTable> key = ResourceKey.create(Registries.LOOT_TABLE, Identifier.withDefaultNamespace(table));
        // A chest context with only an origin, the minimum the CHEST param set needs here.
        LootParams params = new LootParams.Builder(LEVEL).withParameter(LootContextParams.ORIGIN, Vec3.ZERO).create(LootContextParamSets.CHEST);
        return HOST.server.reloadableRegistries().getLootTable(key).getRandomItems(params, key);
    }

    @Test
    void invalidValuesFallBack() {
        // Touches the host first so its start has run before config values are read.
        HOST.server.overworld();
        // Only the well-formed 9mm entry survives; the malformed ones are dropped.
        assertEquals(List.of("minecraft:chests/simple_dungeon=100"), Config.MOLD_LOOT.get(ModItems.MOLD_9MM).get());
        assertEquals(List.of("#mcgun:destroy_by_explosive_block"), Config.EXPLOSIVE_DESTROYABLE_BLOCKS.get());
        // The non-numeric "far" falls back to 64.
        assertEquals(64, Config.DETECTOR_RANGE.getAsInt());
        // out of range: the nearest bound
        assertEquals(1, Config.EXPLOSIVE_TICKS_PER_STAGE.getAsInt());
        // 50 is above the range and clamps to the upper bound, 10.0.
        assertEquals(10.0, Config.STEEL_MACHINE_TIME_FACTOR.get());
    }

    @Test
    void startupValuesReachTheItems() {
        HOST.server.overworld();
        // The startup file's durability edit reaches the steel sword's max damage.
        assertEquals(100, new ItemStack(ModItems.STEEL_SWORD.get()).getMaxDamage());
    }
}
