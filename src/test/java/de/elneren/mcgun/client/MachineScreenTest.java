/*
 * Opens machine screens the way a player does, by using the placed block with an empty hand, and
 * checks what a frame draws. One test maps all eight iron and steel machines to their screen
 * classes and checks the drawn title and the background texture named after the screen type. It
 * also checks that every texture the frame draws exists. The other test fills a forge and a
 * fabricator, advances the host and compares the arrow and flame sprites with the sizes the menu
 * reports. The first test reuses one spot, so it destroys each block before the next is placed.
 */
package de.elneren.mcgun.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.elneren.mcgun.block.ModBlocks;
import de.elneren.mcgun.block.entity.custom.machines.MachineBlockEntity;
import de.elneren.mcgun.menu.custom.machines.MachinesMenu;
import de.elneren.mcgun.menu.custom.machines.MachinesScreen;
import de.elneren.mcgun.menu.custom.machines.assembler.IronAssemblerScreen;
import de.elneren.mcgun.menu.custom.machines.assembler.SteelAssemblerScreen;
import de.elneren.mcgun.menu.custom.machines.fabricator.IronFabricatorScreen;
import de.elneren.mcgun.menu.custom.machines.fabricator.SteelFabricatorScreen;
import de.elneren.mcgun.menu.custom.machines.forge.IronForgeScreen;
import de.elneren.mcgun.menu.custom.machines.forge.SteelForgeScreen;
import de.elneren.mcgun.menu.custom.machines.foundry.IronFoundryScreen;
import de.elneren.mcgun.menu.custom.machines.foundry.SteelFoundryScreen;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiGraphicsExtractor.Blit;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.neoforged.fml.start.NeoForgeHost;

import org.junit.jupiter.api.Test;

class MachineScreenTest {
    private static final NeoForgeHost HOST = ClientTests.HOST;

    private static MachinesScreen open(BlockPos pos) {
        // The hand is emptied so the right click acts on the block with nothing held.
        HOST.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        ClientTests.use(pos);
        // One host tick passes before the client screen is read; the cast fails the test if it is
        // not a MachinesScreen.
        HOST.tick(1);
        return (MachinesScreen) HOST.client.screen;
    }

    private static Optional<Blit> blit(GuiGraphicsExtractor g, String texture) {
        // Matches the path under textures/gui/machines regardless of namespace and returns the
        // first such draw.
        return g.drawn(Blit.class).stream().filter(b -> b.texture().getPath().equals("textures/gui/machines/" + texture)).findFirst();
    }

    @Test
    void everyMachineOpensItsScreenFromItsMenu() {
        // Map.of gives no iteration order, so no check may depend on which machine goes first.
        Map<ItemLike, Class<?>> screens = Map.of(ModBlocks.IRON_FORGE, IronForgeScreen.class, ModBlocks.STEEL_FORGE, SteelForgeScreen.class,
                ModBlocks.IRON_FABRICATOR, IronFabricatorScreen.class, ModBlocks.STEEL_FABRICATOR, SteelFabricatorScreen.class,
                ModBlocks.IRON_FOUNDRY, IronFoundryScreen.class, ModBlocks.STEEL_FOUNDRY, SteelFoundryScreen.class,
                ModBlocks.IRON_ASSEMBLER, IronAssemblerScreen.class, ModBlocks.STEEL_ASSEMBLER, SteelAssemblerScreen.class);
        screens.forEach((block, type) -> {
            BlockPos pos = ClientTests.place(block, 2, 4);
            MachinesScreen screen = open(pos);
            assertInstanceOf(type, screen);
            GuiGraphicsExtractor g = ClientTests.draw(0, 0);
            // The expected title is the display name of the block's item.
            String name = block.asItem().getDefaultInstance().getHoverName().getString();
            assertTrue(ClientTests.shows(g, name), name);
            // The background file is the screen type's serialized name with _gui.png appended.
            assertTrue(blit(g, screen.getType().getSerializedName() + "_gui.png").isPresent());
            // Every texture the screen names ships with the mod.
            g.drawn(Blit.class).forEach(b -> assertTrue(HOST.client.getResourceManager().getResource(b.texture()).isPresent(), b::toString));
            HOST.client.setScreen(null);
            // Removing the block without drops frees the spot for the next machine in the map.
            HOST.player.level().destroyBlock(pos, false, null);
        });
    }

    private static void fill(BlockPos pos, ItemStack... stacks) {
        MachineBlockEntity machine = (MachineBlockEntity) HOST.player.level().getBlockEntity(pos);
        // Stacks go into slots 0, 1 and so on in order; for the forge that puts raw iron in slot 0
        // and coal in slot 1.
        for (int i = 0; i < stacks.length; i++) machine.setItem(i, stacks[i]);
    }

    @Test
    void arrowAndFlameFollowTheMenuData() {
        BlockPos forge = ClientTests.place(ModBlocks.IRON_FORGE, -2, 4);
        fill(forge, new ItemStack(Items.RAW_IRON, 4), new ItemStack(Items.COAL, 2));
        // Five ticks get the forge both smelting and burning, so both sprites have a non-zero
        // size.
        HOST.tick(5);
        MachinesMenu menu = open(forge).getMenu();
        GuiGraphicsExtractor g = ClientTests.draw(0, 0);
        Blit arrow = blit(g, "arrow_progress.png").orElseThrow();
        Blit flame = blit(g, "lit_progress.png").orElseThrow();
        assertTrue(arrow.width() > 0 && flame.height() > 0);
        assertEquals(menu.getScaledArrowProgress(), arrow.width());
        // The arrow's drawn width and the flame's drawn height equal the menu's scaled values; the
        // flame is cut from a 14-pixel-high texture, so a flame 10 high starts at v 4.
        assertEquals(menu.getScaledBurnProgress(), flame.height());
        // The flame is cut from the bottom of its texture.
        assertEquals(14 - flame.height(), flame.v());

        HOST.tick(10);
        GuiGraphicsExtractor later = ClientTests.draw(0, 0);
        // Ten ticks later the arrow is wider, while the flame has shrunk or stayed the same.
        assertTrue(blit(later, "arrow_progress.png").orElseThrow().width() > arrow.width());
        assertTrue(blit(later, "lit_progress.png").orElseThrow().height() <= flame.height());
        HOST.client.setScreen(null);

        // A working fabricator draws the arrow but no flame.
        BlockPos fabricator = ClientTests.place(ModBlocks.IRON_FABRICATOR, -2, 6);
        fill(fabricator, new ItemStack(Items.GUNPOWDER));
        HOST.tick(5);
        open(fabricator);
        GuiGraphicsExtractor fab = ClientTests.draw(0, 0);
        assertTrue(blit(fab, "arrow_progress.png").isPresent());
        // No texture whose path contains lit is drawn at all for the fabricator.
        assertEquals(List.of(), fab.drawn(Blit.class).stream().filter(b -> b.texture().getPath().contains("lit")).toList());
        HOST.client.setScreen(null);
    }
}
