package de.elneren.mcgun.configfile;

import static de.elneren.mcgun.TestWorld.HOST;
import static de.elneren.mcgun.TestWorld.LEVEL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.elneren.mcgun.Config;
import de.elneren.mcgun.TestWorld;
import de.elneren.mcgun.block.ModBlocks;
import de.elneren.mcgun.block.entity.custom.machines.MachineBlockEntity;
import de.elneren.mcgun.item.ModItems;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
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

import org.junit.jupiter.api.Test;

/** Issue 12: the config files are written into a fresh game directory (run/config, own JVM) before the start. */
class ConfigFileTest {
    static {
        Path gameDir = Path.of(System.getProperty("mcgun.gameDir"));
        try {
            if (Files.exists(gameDir)) {
                try (Stream<Path> files = Files.walk(gameDir)) {
                    files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
                }
            }
            Files.createDirectories(gameDir.resolve("config"));
            Files.writeString(gameDir.resolve("config/mcgun-common.toml"), """
                    [explosive]
                    ticksPerStage = 0
                    destroyableBlocks = ["#mcgun:destroy_by_explosive_block", "Not An Id"]
                    [machines]
                    recipeTimeFactor = 2.0
                    [moldLoot]
                    mold_9mm = ["minecraft:chests/simple_dungeon=100", "foo=abc", "minecraft:chests/x=150"]
                    mold_45_acp = ["minecraft:chests/simple_dungeon=0"]
                    """);
            Files.writeString(gameDir.resolve("config/mcgun-startup.toml"), """
                    [steelTools]
                    durability = 100
                    """);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    void changedValuesChangeBehaviour() {
        BlockPos pos = new BlockPos(0, 64, 200);
        TestWorld.place(pos, ModBlocks.IRON_FORGE.get().defaultBlockState());
        MachineBlockEntity forge = (MachineBlockEntity) LEVEL.getBlockEntity(pos);
        forge.setItem(0, new ItemStack(Items.RAW_IRON));
        forge.setItem(1, new ItemStack(Items.COAL));
        HOST.tick(99); // blasting's 100 ticks × 0.5 (blastingTimeFactor) × 2.0 (recipeTimeFactor)
        assertTrue(forge.getItem(2).isEmpty());
        HOST.tick(1);
        assertTrue(forge.getItem(2).is(Items.IRON_INGOT));
    }

    /** Also issue 8: chest loot rolled through the mold_loot global loot modifier. */
    @Test
    void moldLootFollowsTheConfiguredChances() {
        for (int i = 0; i < 20; i++) {
            List<ItemStack> dungeon = roll("chests/simple_dungeon");
            assertTrue(dungeon.stream().anyMatch(s -> s.is(ModItems.MOLD_9MM.get())));
            assertFalse(dungeon.stream().anyMatch(s -> s.is(ModItems.MOLD_45_ACP.get())));
            assertFalse(roll("chests/trial_chambers/reward").stream().anyMatch(s -> s.is(ModItems.MOLD_9MM.get())));
        }
    }

    private static List<ItemStack> roll(String table) {
        ResourceKey<LootTable> key = ResourceKey.create(Registries.LOOT_TABLE, Identifier.withDefaultNamespace(table));
        LootParams params = new LootParams.Builder(LEVEL).withParameter(LootContextParams.ORIGIN, Vec3.ZERO).create(LootContextParamSets.CHEST);
        return HOST.server.reloadableRegistries().getLootTable(key).getRandomItems(params, key);
    }

    @Test
    void invalidValuesFallBack() {
        HOST.server.overworld();
        assertEquals(List.of("minecraft:chests/simple_dungeon=100"), Config.MOLD_LOOT.get(ModItems.MOLD_9MM).get());
        assertEquals(List.of("#mcgun:destroy_by_explosive_block"), Config.EXPLOSIVE_DESTROYABLE_BLOCKS.get());
        assertEquals(600, Config.EXPLOSIVE_TICKS_PER_STAGE.getAsInt());
    }

    @Test
    void startupValuesReachTheItems() {
        HOST.server.overworld();
        assertEquals(100, new ItemStack(ModItems.STEEL_SWORD.get()).getMaxDamage());
    }
}
