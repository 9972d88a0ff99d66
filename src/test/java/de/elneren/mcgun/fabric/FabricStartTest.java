/*
 * Boots a Fabric host from run/fabric and checks what the mod's Fabric entrypoint wired up.
 * Covered are registry counts, forge fuel, chest molds, hidden PointBlank items in creative tabs,
 * XP bottling, entity tracking, recipe sync to the client and paxel block conversions. HOST and
 * LEVEL are static and shared by every test. Clicks go through the client's gameMode, the same
 * path a player's clicks take. The same player is reused, so each test first sets the held item it
 * needs.
 */
package de.elneren.mcgun.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vicmatskiv.pointblank.PointBlank;

import de.elneren.mcgun.Config;
import de.elneren.mcgun.McGun;
import de.elneren.mcgun.block.ModBlocks;
import de.elneren.mcgun.block.entity.custom.machines.MachineBlockEntity;
import de.elneren.mcgun.compat.JeiRecipeSync;
import de.elneren.mcgun.item.ModItems;
import de.elneren.mcgun.menu.custom.machines.forge.ForgeMenu;
import de.elneren.mcgun.menu.custom.machines.foundry.IronFoundryScreen;
import de.elneren.mcgun.recipe.ModRecipe;
import de.elneren.mcgun.tracker.TrackerData;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;

import net.fabricmc.fabric.api.recipe.v1.sync.RecipeSynchronization;
import net.fabricmc.loader.impl.start.FabricHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.BlastingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** The Fabric start's host runs the mod's Fabric entrypoint; a player then uses what it wired. */
class FabricStartTest {
    private static final FabricHost HOST = FabricHost.boot(Path.of("run/fabric"));
    private static final ServerLevel LEVEL = HOST.server.overworld();

    /**
     * Counts the registry's ids in the mod's namespace.
     */
    private static long count(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(McGun.MOD_ID)).count();
    }

    /**
     * Right-clicks the top face at the block's centre with the main hand through the client,
     * returning the interaction result.
     */
    private static InteractionResult useOn(BlockPos pos) {
        return HOST.client.gameMode.useItemOn(HOST.client.player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    /**
     * Rolls a vanilla chest table with only an origin set.
     */
    private static List<ItemStack> roll(String table) {
        ResourceKey<LootTable> key = ResourceKey.create(Registries.LOOT_TABLE, Identifier.withDefaultNamespace(table));
        LootParams params = new LootParams.Builder(LEVEL).withParameter(LootContextParams.ORIGIN, Vec3.ZERO).create(LootContextParamSets.CHEST);
        return HOST.server.reloadableRegistries().getLootTable(key).getRandomItems(params, key);
    }

    @Test
    void everythingRegistersOnFabric() {
        // Registry counts in the mod namespace; any added or removed entry changes these.
        assertEquals(17, count(BuiltInRegistries.BLOCK));
        assertEquals(70 + 17, count(BuiltInRegistries.ITEM));
        assertEquals(9, count(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(10, count(BuiltInRegistries.MENU));
        assertEquals(1, count(BuiltInRegistries.RECIPE_TYPE));
        assertEquals(1, count(BuiltInRegistries.RECIPE_SERIALIZER));
        assertEquals(1, count(BuiltInRegistries.CREATIVE_MODE_TAB));
        assertEquals(5, count(BuiltInRegistries.DATA_COMPONENT_TYPE));
        assertEquals(6, count(BuiltInRegistries.SOUND_EVENT));
    }

    @Test
    void cokeBurnsInTheForge() {
        // One block east of the player, within reach of the click.
        BlockPos pos = HOST.player.blockPosition().east();
        LEVEL.setBlockAndUpdate(pos, ModBlocks.STEEL_FORGE.get().defaultBlockState());
        // An empty hand makes the click open the machine instead of using an item.
        HOST.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        useOn(pos);
        ForgeMenu menu = assertInstanceOf(ForgeMenu.class, HOST.client.player.containerMenu);
        MachineBlockEntity forge = (MachineBlockEntity) LEVEL.getBlockEntity(pos);
        forge.setItem(0, new ItemStack(Items.RAW_IRON));
        forge.setItem(1, new ItemStack(ModItems.COKE.get()));
        // One tick is enough for the forge to start burning the coke.
        HOST.tick(1);
        // Data slot 3 holds the coke's burn time, 3200 divided by the configured divisor; a
        // divisor of 2 gives 1600.
        assertEquals(3200 / Config.FUEL_BURN_DIVISOR.getAsInt(), forge.data.get(3));
        assertTrue(menu.isHot());
    }

    @Test
    void moldsDropIntoChests() {
        // Molds are random, so up to 64 rolls are made; anyMatch stops at the first roll holding
        // the mold.
        assertTrue(IntStream.range(0, 64).anyMatch(i -> roll("chests/buried_treasure").stream().anyMatch(s -> s.is(ModItems.MOLD_46.get()))));
    }

    @Test
    void hiddenPointBlankItemsLeaveTheTabs() {
        // A throwaway tab offering a gunmetal ingot and a pistol.
        CreativeModeTab tab = CreativeModeTab.builder().displayItems((p, out) -> {
            out.accept(PointBlank.item("gunmetal_ingot"));
            out.accept(PointBlank.item("pistol"));
        }).build();
        tab.buildContents(HOST.tabParameters);
        // After building, only the pistol is left in both the display and search lists, so hidden
        // items are filtered from tabs the mod doesn't own.
        assertEquals(List.of(PointBlank.item("pistol")), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertEquals(List.of(PointBlank.item("pistol")), tab.getSearchTabDisplayItems().stream().map(ItemStack::getItem).toList());
        // The mod's own tab still lists the steel paxel.
        assertTrue(BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.parse("mcgun:steel_tab")).getDisplayItems().stream()
                .anyMatch(s -> s.is(ModItems.STEEL_PAXEL.get())));
    }

    @Test
    void xpBottleTrackersAndRecipeSync() {
        HOST.player.experienceLevel = 3;
        // Sneaking while using a glass bottle bottles experience.
        HOST.player.setShiftKeyDown(true);
        HOST.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.GLASS_BOTTLE));
        HOST.client.gameMode.useItem(HOST.client.player, InteractionHand.MAIN_HAND);
        // Sneaking is reset right away so later clicks in shared state aren't sneaking.
        HOST.player.setShiftKeyDown(false);
        assertTrue(HOST.player.getMainHandItem().is(Items.EXPERIENCE_BOTTLE));
        // The bottle costs one level, 3 down to 2.
        assertEquals(2, HOST.player.experienceLevel);

        TrackerData data = TrackerData.get(HOST.server);
        // Zombies at x 5 and 6, each entry keyed by the zombie's own id.
        LivingEntity wanderer = track(data, 5), victim = track(data, 6);
        // The entries start at 0, 0, 0; after 10 ticks the tracker has recorded the real position.
        HOST.tick(10);
        assertEquals(new Vec3(5, 64, 5), data.get(wanderer.getUUID()).pos());
        wanderer.setPos(9, 64, 9);
        // Unloading records the last position, 9, 64, 9, without any tick in between.
        wanderer.remove(Entity.RemovalReason.UNLOADED_TO_CHUNK);
        assertEquals(new Vec3(9, 64, 9), data.get(wanderer.getUUID()).pos());
        // 1000 damage kills the zombie, and its entry must disappear.
        victim.hurtServer(LEVEL, LEVEL.damageSources().generic(), 1000);
        assertNull(data.get(victim.getUUID()));

        // Blasting, the mod's machine recipes and PointBlank's recipes must all be synced to
        // clients.
        assertTrue(RecipeSynchronization.synchronizedSerializers().containsAll(
                List.of(BlastingRecipe.SERIALIZER, ModRecipe.MACHINES_SERIALIZER.get(), PointBlank.RECIPE_SERIALIZER)));

        // client: the synced recipes reach JeiRecipeSync, a machine opens its screen and has its renderer
        assertTrue(JeiRecipeSync.syncedRecipes().byType(ModRecipe.MACHINES_TYPE.get()).size() > 100);
        // Away from the other tests' blocks.
        BlockPos pos = new BlockPos(40, 64, 40);
        LEVEL.setBlockAndUpdate(pos, ModBlocks.IRON_FOUNDRY.get().defaultBlockState());
        HOST.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        useOn(pos);
        // An empty-hand click opens the iron foundry screen on the client.
        assertInstanceOf(IronFoundryScreen.class, HOST.client.screen);
        // The client-side block entity yields a render state, so a renderer is registered for it.
        assertNotNull(HOST.client.getBlockEntityRenderDispatcher().tryExtractRenderState(HOST.client.level.getBlockEntity(pos), 0, null));
    }

    /** A zombie at (x, 64, x), tracked by a finder whose id is the zombie's own. */
    private static LivingEntity track(TrackerData data, int x) {
        // The entry is created with zero coordinates; the tracker fills in positions from the live
        // mob.
        LivingEntity mob = EntityType.ZOMBIE.create(LEVEL);
        mob.setPos(x, 64, x);
        LEVEL.addFreshEntity(mob);
        data.put(mob.getUUID(), new TrackerData.Entry(mob.getUUID(), Level.OVERWORLD, 0, 0, 0));
        return mob;
    }

    @Test
    void paxelModifiesBlocks() {
        // Each case is a state before and after one paxel click.
        HOST.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.STEEL_PAXEL.get()));
        BlockPos pos = new BlockPos(3, 64, 3);
        for (BlockState[] c : new BlockState[][]{
                {Blocks.OAK_LOG.defaultBlockState().setValue(RotatedPillarBlock.AXIS, Direction.Axis.X),
                        Blocks.STRIPPED_OAK_LOG.defaultBlockState().setValue(RotatedPillarBlock.AXIS, Direction.Axis.X)},
                {Blocks.WEATHERED_COPPER.defaultBlockState(), Blocks.EXPOSED_COPPER.defaultBlockState()},
                {Blocks.WAXED_COPPER_BLOCK.defaultBlockState(), Blocks.COPPER_BLOCK.defaultBlockState()},
                {Blocks.GRASS_BLOCK.defaultBlockState(), Blocks.DIRT_PATH.defaultBlockState()},
                {Blocks.CAMPFIRE.defaultBlockState(), Blocks.CAMPFIRE.defaultBlockState().setValue(CampfireBlock.LIT, false)}}) {
            LEVEL.setBlockAndUpdate(pos, c[0]);
            // Every conversion reports SUCCESS and sets exactly the expected state: the log keeps
            // its X axis when stripped, copper loses one weathering stage, wax comes off, grass
            // becomes path, and the campfire goes out.
            assertEquals(InteractionResult.SUCCESS, useOn(pos));
            assertEquals(c[1], LEVEL.getBlockState(pos));
        }
        LEVEL.setBlockAndUpdate(pos, Blocks.STONE.defaultBlockState());
        // Stone has no conversion, so the click passes.
        assertEquals(InteractionResult.PASS, useOn(pos));
        // Five successful uses cost one durability each; the passing stone click costs none.
        assertEquals(5, HOST.player.getMainHandItem().getDamageValue());
    }
}
