/*
 * Exercises the mod's REI client plugin through ReiRuntime. It checks the categories,
 * workstations, click areas and hidden entries it registers, and how its transfer handler moves
 * items from the player into an opened iron forge. It also checks that displays are rebuilt from
 * the recipes the client receives. Helpers look displays up by their recipe location within a
 * machine's category. openIronForge places a forge at a fresh x on each call and opens its screen
 * with a chosen inventory. All tests share the TestWorld host, level and player, so every forge
 * gets a new spot and the inventory is cleared first.
 */
package de.elneren.mcgun.compat.rei;

import static de.elneren.mcgun.TestWorld.HOST;
import static de.elneren.mcgun.TestWorld.LEVEL;
import static de.elneren.mcgun.TestWorld.PLAYER;
import static de.elneren.mcgun.compat.rei.McGunReiClientPlugin.category;
import static de.elneren.mcgun.recipe.custom.machines.MachineType.FORGE;
import static de.elneren.mcgun.recipe.custom.machines.MachineType.FOUNDRY;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.elneren.mcgun.TestWorld;
import de.elneren.mcgun.block.ModBlocks;
import de.elneren.mcgun.block.entity.custom.machines.MachineBlockEntity;
import de.elneren.mcgun.menu.custom.machines.forge.IronForgeScreen;
import de.elneren.mcgun.menu.custom.machines.foundry.SteelFoundryScreen;
import de.elneren.mcgun.recipe.custom.machines.MachineType;
import de.elneren.mcgun.recipe.custom.machines.MachinesRecipe;

import java.util.List;

import me.shedaniel.rei.api.client.registry.screen.ScreenRegistry.ClickArea;
import me.shedaniel.rei.api.client.registry.transfer.TransferHandler.Result;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.runtime.ReiRuntime;

import net.minecraft.client.gui.GuiGraphicsExtractor.Fill;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeMap;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.client.event.RecipesReceivedEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.Test;

/** Issue 10, REI: the plugin as the REI stand-in finds and reloads it on the NeoForge start. */
class ReiPluginTest {
    /**
     * Base x for forge placements; openIronForge adds 10 before each use, so the first forge lands
     * at x 9010 and the next at 9020, and no test reuses another's block in the shared level.
     */
    private static int nextX = 9000;

    /**
     * Maps entry stacks to their item registry ids. Each value is cast to ItemStack, so this only
     * works for item entries; any other entry type throws ClassCastException.
     */
    private static List<String> ids(List<? extends EntryStack<?>> stacks) {
        return stacks.stream().map(s -> BuiltInRegistries.ITEM.getKey(((ItemStack) s.getValue()).getItem()).toString()).toList();
    }

    /**
     * Display locations in the order the category holds them; orElseThrow fails the test if any
     * display lacks a location.
     */
    private static List<String> locations(MachineType machine) {
        return ReiRuntime.displays.get(category(machine)).stream().map(d -> d.getDisplayLocation().orElseThrow().toString()).toList();
    }

    /**
     * Indexes the category's display list with the position of id in the matching location list.
     * An absent id gives indexOf -1, and get then throws, failing the test.
     */
    private static Display display(MachineType machine, String id) {
        return ReiRuntime.displays.get(category(machine)).get(locations(machine).indexOf(id));
    }

    /** Dev places an iron forge, carries only the stacks given and opens the forge's screen. */
    private static MachineBlockEntity openIronForge(ItemStack... carried) {
        // The forge goes at y 64 with its floor at y 63; the later click on pos.above() hits the
        // forge's upper half.
        BlockPos pos = new BlockPos(nextX += 10, 64, 0);
        // Stone gives the forge item a solid top face to be used on.
        TestWorld.place(pos.below(), Blocks.STONE.defaultBlockState());
        TestWorld.useOn(new ItemStack(ModBlocks.IRON_FORGE.get()), pos.below(), Direction.UP);
        // Clearing first makes the carried stacks the only items the transfer can draw from.
        PLAYER.getInventory().clearContent();
        // Carried stacks start at slot 9, past the hotbar, so the hand used for the click stays
        // empty.
        for (int i = 0; i < carried.length; i++) PLAYER.getInventory().setItem(9 + i, carried[i]);
        TestWorld.useOn(ItemStack.EMPTY, pos.above(), Direction.NORTH);
        // Transfers below act on the open screen, so the click must have opened the iron forge's
        // screen.
        assertInstanceOf(IronForgeScreen.class, HOST.client.screen);
        // The block entity is read at pos, the lower half where the forge was placed.
        return (MachineBlockEntity) LEVEL.getBlockEntity(pos);
    }

    @Test
    void reiRegistersTheMachinesAndTransfersIntoAForge() {
        // List equality, so both the set of four categories and their order are checked.
        assertEquals(List.of("mcgun:machining_assembler", "mcgun:machining_fabricator", "mcgun:machining_forge", "mcgun:machining_foundry"),
                ReiRuntime.categories.getCategories().stream().map(c -> c.getCategoryIdentifier().toString()).toList());
        assertEquals(List.of("mcgun:iron_forge", "mcgun:steel_forge"), ids(ReiRuntime.categories.getWorkstations(category(FORGE))));
        List<ClickArea> areas = ReiRuntime.screens.getClickAreas();
        // Eight click areas in total across all machine screens.
        assertEquals(8, areas.size());
        // The steel foundry screen's click area must open the foundry category and nothing else.
        assertEquals(List.of(category(FOUNDRY)), areas.stream().filter(a -> a.screen() == SteelFoundryScreen.class).findFirst().orElseThrow().categories());
        // The machine part must not appear in REI's entry list.
        assertFalse(ids(ReiRuntime.entries.getEntryStacks()).contains("mcgun:machine_part"));

        MachineBlockEntity forge = openIronForge(new ItemStack(Items.IRON_INGOT, 3));
        // This transfer really moves items: the recipe's iron ingot goes into input slot 0. From 3
        // carried, slot 0 ends with 1 and the player keeps 2.
        assertTrue(ReiRuntime.transfer(display(FORGE, "mcgun:steel_ingot_from_forge"), true, false).isSuccessful());
        assertEquals(1, forge.getItem(0).getCount());
        assertEquals(2, PLAYER.getInventory().countItem(Items.IRON_INGOT));
    }

    @Test
    void transferRefusesOtherMachinesAndMarksMissingInputs() {
        // Only coal is carried, so the forge's iron inputs are missing throughout this test.
        MachineBlockEntity forge = openIronForge(new ItemStack(Items.COAL, 4));
        // coke needs a steel forge: refused, nothing moves
        Result steel = ReiRuntime.transfer(display(FORGE, "mcgun:coke_from_steel_forge"), true, false);
        // The iron forge refuses a recipe that needs a steel forge and returns this message as the
        // error.
        assertEquals("Needs a steel machine", steel.getError().getString());
        // Slot 0 stays empty: a refused transfer moves nothing even though this call asked to move
        // items.
        assertTrue(forge.getItem(0).isEmpty());
        // a foundry recipe is no business of the forge's handler
        assertFalse(ReiRuntime.transfer(display(FOUNDRY, "mcgun:casing_9mm_from_foundry_iron"), false, false).isApplicable());
        // no iron ingot: allowed, tinted orange, its slot marked red
        Display steelIngot = display(FORGE, "mcgun:steel_ingot_from_forge");
        // Without the iron ingot, the handler still reports success instead of refusing.
        Result missing = ReiRuntime.transfer(steelIngot, false, false);
        assertTrue(missing.isSuccessful());
        // The missing input is signalled through this tint colour on the result.
        assertEquals(0x80FFA000, missing.getColor());
        // The pointer at -1, -1 hovers nothing. Of everything drawn, only one fill has the red
        // colour, and it covers the missing input's slot rectangle.
        assertEquals(List.of(new Fill(53, 14, 69, 30, 0x66FF0000)), ReiRuntime.draw(steelIngot, -1, -1, missing).drawn(Fill.class).stream()
                .filter(f -> f.color() == 0x66FF0000).toList());
    }

    @Test
    void displaysFollowTheSyncedRecipes() {
        // The server's full recipe list, used later to compute how many forge displays a full sync
        // should give.
        var recipes = HOST.server.getRecipeManager().getRecipes();
        var forgeRecipe = recipes.stream().filter(h -> h.id().identifier().toString().equals("mcgun:steel_block_from_forge")).toList();
        // The finally block rejoins even when an assertion fails, so later tests see the full
        // recipe sync again.
        try {
            // a server that sends one recipe: REI shows that one only
            NeoForge.EVENT_BUS.post(new RecipesReceivedEvent(RecipeMap.create(forgeRecipe)));
            // With one recipe received, the forge category holds just that display and the foundry
            // none.
            assertEquals(List.of("mcgun:steel_block_from_forge"), locations(FORGE));
            assertEquals(List.of(), locations(FOUNDRY));
        } finally {
            // a player joins: this server's sync
            TestWorld.join("ReiSync");
        }
        // Counts the server's forge machine recipes and its vanilla blasting recipes separately.
        long forge = recipes.stream().filter(h -> h.value() instanceof MachinesRecipe m && m.machine() == FORGE).count();
        long blasting = recipes.stream().filter(h -> h.value().getType() == RecipeType.BLASTING).count();
        // After the rejoin, the forge category has one display per forge recipe plus two per
        // blasting recipe. For example, 10 forge and 5 blasting recipes give 20 displays.
        assertEquals(forge + 2 * blasting, ReiRuntime.displays.get(category(FORGE)).size());

        // Looked up after the rejoin, since the one-recipe sync above left the foundry category
        // empty.
        Display casing = display(FOUNDRY, "mcgun:casing_9mm_from_foundry_iron");
        // The last input slot of the casing display takes only coke.
        assertEquals(List.of("mcgun:coke"), ids(casing.getInputEntries().getLast()));
        // Two required entries, and an output of 16 casings.
        assertEquals(2, casing.getRequiredEntries().size());
        assertEquals(16, ((ItemStack) casing.getOutputEntries().getFirst().getFirst().getValue()).getCount());
        // the kept mold says so when hovered, on the slot's copy only
        assertEquals(List.of("9mm Mold", "Not consumed"), ReiRuntime.draw(casing, 20, 35, null).tooltip().stream().map(Component::getString).toList());
        // The entry stored in the display keeps a single tooltip line, so the extra line exists
        // only on the drawn slot's copy.
        assertEquals(1, casing.getInputEntries().get(1).getFirst().getTooltip().size());
    }
}
