/*
 * Checks the mod's JEI plugin through the JEI runtime that the booted world built. It reads the
 * order of the recipe categories, the forge's recipe list, catalysts, info pages, screen click
 * areas, transfer handlers and removed items. It also places an iron forge, opens its screen and
 * moves a recipe's inputs from the player's inventory into it through JEI transfer, including the
 * cosmetic and refusing errors. It checks that JEI's recipes come from the synced recipe map sent
 * to the client, and what the category layouts list and draw. The tests share TestWorld's level
 * and player, so each forge is placed at its own distant x.
 */
package de.elneren.mcgun.compat;

import static de.elneren.mcgun.TestWorld.PLAYER;
import static de.elneren.mcgun.compat.ModJEIPlugin.MACHINING_ASSEMBLER;
import static de.elneren.mcgun.compat.ModJEIPlugin.MACHINING_FABRICATOR;
import static de.elneren.mcgun.compat.ModJEIPlugin.MACHINING_FORGE;
import static de.elneren.mcgun.compat.ModJEIPlugin.MACHINING_FOUNDRY;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vicmatskiv.pointblank.PointBlank;
import com.vicmatskiv.pointblank.jei.PointBlankJeiPlugin;

import de.elneren.mcgun.TestWorld;
import de.elneren.mcgun.block.ModBlocks;
import de.elneren.mcgun.block.entity.custom.machines.MachineBlockEntity;
import de.elneren.mcgun.item.ModItems;
import de.elneren.mcgun.menu.custom.machines.MachinesScreen;
import de.elneren.mcgun.recipe.ModRecipe;
import de.elneren.mcgun.recipe.custom.machines.MachinesRecipe;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.library.JeiRuntime;
import mezz.jei.library.RecipeLayout;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeMap;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.start.NeoForgeHost;
import net.neoforged.neoforge.client.event.RecipesReceivedEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.Test;

/** Issue 10 (JEI): the plugin as the JEI stand-in finds and runs it on the NeoForge start. */
class JeiTest {
    private static final NeoForgeHost HOST = TestWorld.HOST;

    private static RecipeLayout<RecipeHolder<MachinesRecipe>> layout(IRecipeType<RecipeHolder<MachinesRecipe>> type, String id) {
        JeiRuntime jei = JeiRuntime.current();
        // Picks the recipe of that type by its full id, failing the test if JEI does not list it,
        // and asks JEI to lay it out.
        return jei.layout(type, jei.recipes(type).stream().filter(h -> h.id().identifier().toString().equals(id)).findFirst().orElseThrow());
    }

    private static List<String> ids(List<ItemStack> stacks) {
        // Only registry paths are kept, without namespace, so lists compare as short item names.
        return stacks.stream().map(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).getPath()).toList();
    }

    private static String tooltip(IRecipeTransferError error) {
        List<Component> lines = new ArrayList<>();
        // The error writes its tooltip lines through the consumer; only the first line is
        // returned.
        error.getTooltip(lines::add);
        return lines.getFirst().getString();
    }

    @Test
    void jeiRunsThePluginInItsOrder() {
        JeiRuntime jei = JeiRuntime.current();
        // The comparison is on a List, so the order of the categories is checked as well as which
        // ones exist.
        assertEquals(List.of("pointblank:default", "mcgun:machining_fabricator", "mcgun:machining_forge", "mcgun:machining_assembler",
                "mcgun:machining_foundry"), jei.categories.keySet().stream().map(t -> t.getUid().toString()).toList());
        // The forge lists its own recipes and each of the 4 blasting recipes plain and hot.
        assertEquals(5 + 8, jei.recipes(MACHINING_FORGE).size());
        // Hot variants of the blasting recipes carry a _hot suffix on the id.
        MachinesRecipe hot = layout(MACHINING_FORGE, "mcgun:forge_blasting/iron_ingot_from_blasting_raw_iron_hot").recipe.value();
        assertTrue(hot.hot() && hot.output().count() == 2 && hot.maxProgress() == 50);
        // Both forge tiers are catalysts, iron before steel.
        assertEquals(List.of("iron_forge", "steel_forge"), ids(jei.catalysts.get(MACHINING_FORGE)));
        // Info pages: the 18 molds from the config, concrete (2), bars, XP bottle, 4 repair materials and the gear.
        assertEquals(18 + 9, jei.infos.size());
        // Index 21 is the fourth page after the 18 molds: concrete takes 18 and 19, bars 20, and
        // the bottle 21; the nine extras add up as 2 + 1 + 1 + 4 + 1.
        assertEquals("Crouch and use an empty bottle to fill it with 1 level of experience.", jei.infos.get(21).lines().getFirst().getString());
        // The arrow of a machine screen opens its category.
        BlockPos pos = new BlockPos(7000, 64, 0);
        // The forge is placed by using its item on the top face of the stone below, so it ends up
        // at pos.
        TestWorld.place(pos.below(), Blocks.STONE.defaultBlockState());
        TestWorld.useOn(new ItemStack(ModBlocks.IRON_FORGE.get()), pos.below(), Direction.UP);
        // Using the forge with an empty hand opens its screen on the client.
        TestWorld.useOn(ItemStack.EMPTY, pos, Direction.NORTH);
        MachinesScreen screen = (MachinesScreen) Minecraft.getInstance().screen;
        // Screen point 80, 35 lies in the forge category's click area; 10, 10 hits none, which
        // gives an empty list.
        assertEquals(List.of(MACHINING_FORGE), jei.click(screen, 80, 35));
        assertEquals(List.of(), jei.click(screen, 10, 10));
        assertEquals(2, jei.transferHandlers.get(MACHINING_FABRICATOR).size());
        // The list is compared in order: the items the plugin removes from JEI, after which
        // machine_part is also absent from JEI's item list.
        assertEquals(List.of("gunmetal_ingot", "gunmetal_nugget", "gunmetal_mesh", "m134minigun", "motor", "workstation", "machine_part"),
                ids(jei.removed));
        assertTrue(jei.items.stream().noneMatch(s -> s.is(ModItems.MACHINE_PART.get())));
    }

    @Test
    void transferMovesTheRecipeIntoTheForge() {
        BlockPos pos = new BlockPos(7010, 64, 0);
        TestWorld.place(pos.below(), Blocks.STONE.defaultBlockState());
        TestWorld.useOn(new ItemStack(ModBlocks.IRON_FORGE.get()), pos.below(), Direction.UP);
        MachineBlockEntity forge = (MachineBlockEntity) TestWorld.LEVEL.getBlockEntity(pos);
        // Clearing first leaves the 3 ingots in slot 9, the first main inventory slot after the
        // hotbar, as the only iron ingots.
        PLAYER.getInventory().clearContent();
        PLAYER.getInventory().setItem(9, new ItemStack(Items.IRON_INGOT, 3));
        TestWorld.useOn(ItemStack.EMPTY, pos, Direction.NORTH);
        JeiRuntime jei = JeiRuntime.current();
        var steel = layout(MACHINING_FORGE, "mcgun:steel_ingot_from_forge");
        // A null result means no error. Traced from the counts: with the second flag false nothing
        // moves; with it true one ingot goes to slot 0; with both flags true the rest follow, so
        // slot 0 goes from 1 to 3 and the inventory ends at 0.
        assertNull(jei.transfer(steel, false, false));
        assertNull(jei.transfer(steel, false, true));
        assertEquals(1, forge.getItem(0).getCount());
        assertNull(jei.transfer(steel, true, true));
        assertEquals(3, forge.getItem(0).getCount());
        assertEquals(0, PLAYER.getInventory().countItem(Items.IRON_INGOT));

        // No iron block anywhere: its input slot is tinted, the button still works.
        var block = layout(MACHINING_FORGE, "mcgun:steel_block_from_forge");
        // No iron block is anywhere in reach, yet the error is only cosmetic, so the transfer is
        // not blocked.
        var missing = jei.transfer(block, false, false);
        assertEquals(IRecipeTransferError.Type.COSMETIC, missing.getType());
        GuiGraphicsExtractor g = new GuiGraphicsExtractor();
        // Given a recipe area at 100, 20, the missing input slot is filled from 149, 30 to 165,
        // 46, a 16 by 16 square.
        missing.showError(g, 0, 0, block, 100, 20);
        assertEquals(List.of(new GuiGraphicsExtractor.Fill(149, 30, 165, 46, MachineTransferClient.MISSING_COLOR)), g.drawn(GuiGraphicsExtractor.Fill.class));
        // A steel-tier recipe in the iron forge, a fabricator recipe in the forge.
        assertEquals("Needs a steel machine", tooltip(jei.transfer(layout(MACHINING_FORGE, "mcgun:coke_from_steel_forge"), false, true)));
        RecipeHolder<MachinesRecipe> internal = layout(MACHINING_FABRICATOR, "mcgun:iron_internal_from_fabricator").recipe;
        assertEquals("Wrong machine", tooltip(jei.transfer(jei.layout(MACHINING_FORGE, internal), false, false)));
    }

    @Test
    void theServersRecipesReachJeiThroughTheSync() {
        JeiRuntime before = JeiRuntime.current();
        TestWorld.join("JeiSync");
        var jei = JeiRuntime.current();
        // Joining a new session builds a new JEI runtime, so the one from before the join is not
        // reused.
        assertNotSame(before, jei);
        // The synced map holds only three recipe types and is a subset of the server's recipe
        // manager.
        RecipeMap synced = JeiRecipeSync.syncedRecipes();
        assertEquals(Set.of(ModRecipe.MACHINES_TYPE.get(), RecipeType.BLASTING, PointBlank.RECIPE_TYPE),
                synced.values().stream().map(h -> h.value().getType()).collect(Collectors.toSet()));
        assertTrue(HOST.server.getRecipeManager().getRecipes().size() > synced.values().size());
        // PointBlank's JEI category lists exactly the synced PointBlank recipes.
        assertEquals(synced.byType(PointBlank.RECIPE_TYPE).size(), jei.recipes(PointBlankJeiPlugin.POINTBLANK_RECIPE_TYPE).size());
        // A server that sends one forge and one blasting recipe: JEI shows those, not the integrated server's.
        List<RecipeHolder<?>> some = synced.values().stream().filter(h -> h.id().identifier().getPath().equals("steel_ingot_from_forge")
                || h.id().identifier().getPath().equals("iron_ingot_from_blasting_raw_iron")).toList();
        // Posting the event by hand rebuilds JEI from just these two recipes: the forge recipe
        // plus the blasting recipe, which the forge shows plain and hot, three entries in all.
        NeoForge.EVENT_BUS.post(new RecipesReceivedEvent(RecipeMap.create(some)));
        assertEquals(List.of("mcgun:steel_ingot_from_forge", "mcgun:forge_blasting/iron_ingot_from_blasting_raw_iron",
                "mcgun:forge_blasting/iron_ingot_from_blasting_raw_iron_hot"),
                JeiRuntime.current().recipes(MACHINING_FORGE).stream().map(h -> h.id().identifier().toString()).toList());
        // Posting the full synced map again restores every recipe for the tests that follow.
        NeoForge.EVENT_BUS.post(new RecipesReceivedEvent(synced));
    }

    @Test
    void categoriesListStationsByTierFuelByHeatAndKeptMolds() {
        JeiRuntime jei = JeiRuntime.current();
        var coke = layout(MACHINING_FORGE, "mcgun:coke_from_steel_forge");
        var block = layout(MACHINING_FORGE, "mcgun:coke_block_from_forge");
        // The last slot lists the stations: coke needs the steel forge, while the coke block works
        // in both.
        assertEquals(List.of("steel_forge"), ids(coke.slots.getLast().stacks));
        assertEquals(List.of("iron_forge", "steel_forge"), ids(block.slots.getLast().stacks));
        // Slot 1 holds the fuel: coke alone for the steel-tier recipe, several fuels for the coke
        // block.
        assertEquals(List.of("coke"), ids(coke.slots.get(1).stacks));
        assertTrue(block.slots.get(1).stacks.size() > 1);
        var mold = layout(MACHINING_FABRICATOR, "mcgun:mold_9mm_duplicate");
        // A kept mold is marked by the last tooltip line of the duplicate recipe's first slot.
        assertEquals("Not consumed", mold.slots.getFirst().tooltip().getLast().getString());
        // Every texture the categories draw ships with the mod.
        for (IRecipeType<RecipeHolder<MachinesRecipe>> type : List.of(MACHINING_FORGE, MACHINING_FABRICATOR, MACHINING_ASSEMBLER, MACHINING_FOUNDRY)) {
            GuiGraphicsExtractor g = new GuiGraphicsExtractor();
            // Each category draws its first recipe, and every texture it blits must resolve in the
            // client's resources.
            jei.layout(type, jei.recipes(type).getFirst()).draw(g, 0, 0);
            g.drawn(GuiGraphicsExtractor.Blit.class).forEach(b -> assertTrue(HOST.client.getResourceManager().getResource(b.texture()).isPresent(), b::toString));
        }
    }
}
