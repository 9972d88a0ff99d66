/*
 * Checks what starting the client leaves in place and what the mod's client text reads, using the
 * one host booted in ClientTests. It checks three things: that the bundled resource pack sits in
 * the game's resourcepacks folder and that the mod container offers a config screen factory; that
 * every mcgun item name and every guide chapter, entry and page key has a translation; and how the
 * finder, scanner, warner and ammo bag tooltips read with Shift up and down. The tooltip helper
 * sets the client's Shift state before building lines and always resets it, so the tests can share
 * the host without carrying a held key over.
 */
package de.elneren.mcgun.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.elneren.mcgun.client.guide.GuideData;
import de.elneren.mcgun.data.ModDataComponents;
import de.elneren.mcgun.item.ModItems;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.start.NeoForgeHost;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.Test;

class ClientSetupTest {
    /**
     * Every client test class reads this same static host, so placed blocks and the open screen
     * can carry over from one test to the next.
     */
    private static final NeoForgeHost HOST = ClientTests.HOST;

    @Test
    void clientStartInstallsThePackAndTheConfigScreen() throws IOException {
        // The pack is expected to be present already after client start, before this test calls
        // install itself.
        Path pack = HOST.gameDir.resolve("resourcepacks/McGun-Original.zip");
        // The expected bytes are the copy packed on the test classpath under the same resource
        // name.
        byte[] bundled = ResourcePackInstaller.class.getResourceAsStream("/resourcepacks/McGun-Original.zip").readAllBytes();
        assertArrayEquals(bundled, Files.readAllBytes(pack));
        // A copy that differs is replaced.
        Files.writeString(pack, "edited");
        // Running install again must put the bundled bytes back, so a check that only asks whether
        // the file exists would fail here.
        ResourcePackInstaller.install();
        assertArrayEquals(bundled, Files.readAllBytes(pack));

        // The container is found by mod id; orElseThrow fails the test if mcgun is not loaded.
        ModContainer mcgun = HOST.mods.stream().filter(m -> m.getModId().equals("mcgun")).findFirst().orElseThrow();
        assertTrue(mcgun.getCustomExtension(IConfigScreenFactory.class).isPresent());
    }

    @Test
    void everyNameAndGuideKeyIsTranslated() {
        Language lang = Language.getInstance();
        // Only item ids in the mcgun namespace are checked, and the id is the failure message, so
        // the untranslated item is named.
        BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals("mcgun"))
                .forEach(id -> assertTrue(lang.has(BuiltInRegistries.ITEM.getValue(id).getDescriptionId()), id::toString));
        // Chapters come from the guide resources through the client's resource manager.
        for (GuideData.Chapter c : GuideData.load(HOST.client.getResourceManager()).chapters()) {
            // Each chapter needs two keys built from its id: its name and the same key with .desc
            // appended.
            assertTrue(lang.has("guide.mcgun.chapter." + c.id()) && lang.has("guide.mcgun.chapter." + c.id() + ".desc"), c.id());
            for (GuideData.Entry e : c.entries()) {
                assertTrue(lang.has("guide.mcgun.entry." + e.id()), e.id());
                // A page title is optional: null passes, otherwise the title is itself a
                // translation key, as the page text always is.
                for (GuideData.Page p : e.pages()) assertTrue((p.title() == null || lang.has(p.title())) && lang.has(p.text()), e.id());
            }
        }
        // Spot check that the loaded language returns real text for a key rather than the key
        // back.
        assertEquals("Steel Ingot", Component.translatable("item.mcgun.steel_ingot").getString());
    }

    /**
     * Returns the tooltip as plain strings with Shift held or released; the finally block puts
     * Shift back up even when building throws, so later calls start from a released key.
     */
    private static List<String> tooltip(ItemStack stack, boolean shift) {
        HOST.client.setShiftDown(shift);
        try {
            return Screen.getTooltipFromItem(HOST.client, stack).stream().map(Component::getString).toList();
        } finally {
            HOST.client.setShiftDown(false);
        }
    }

    @Test
    void trackerAndAmmoBagTooltipsWithAndWithoutShift() {
        ItemStack finder = new ItemStack(ModItems.PLAYER_FINDER.get());
        // Without Shift the finder shows only a hint line; with Shift the usage text takes the
        // hint's place.
        assertEquals(List.of("Player Finder", "Hold Shift for more"), tooltip(finder, false));
        assertEquals(List.of("Player Finder", "Look at a player or mob and use it to track it. Crouch and use it to stop."), tooltip(finder, true));

        ItemStack scanner = new ItemStack(ModItems.SCANNER.get());
        // A scanner without a scan result shows the not-scanned line even with Shift held.
        assertEquals(List.of("Scanner", "Not scanned yet"), tooltip(scanner, true));
        // The result marks the holder as tracked and lists two entries; judging by the expected
        // lines, the boolean on an entry decides the Player prefix, so Alex shows as Player Alex
        // and Zombie stays bare.
        scanner.set(ModDataComponents.SCAN_RESULT.get(), new ModDataComponents.ScanResult(true,
                List.of(new ModDataComponents.ScanEntry("Alex", true, 12), new ModDataComponents.ScanEntry("Zombie", false, 5))));
        assertEquals(List.of("Scanner", "You are tracked!", "Tracked nearby: 2", "Hold Shift for more"), tooltip(scanner, false));
        // With Shift each entry adds one line with its distance, in list order, and the hint line
        // goes away.
        assertEquals(List.of("Scanner", "You are tracked!", "Tracked nearby: 2", "Player Alex: 12 blocks", "Zombie: 5 blocks"), tooltip(scanner, true));

        ItemStack warner = new ItemStack(ModItems.WARNER.get());
        assertEquals(List.of("Warner", "Linked detectors: 0", "Hold Shift for more"), tooltip(warner, false));
        assertEquals("Linked detectors: 0", tooltip(warner, true).get(1));
        // Only the start of the Shift text is fixed, so the rest of that sentence can change
        // without failing the test.
        assertTrue(tooltip(warner, true).get(2).startsWith("Use on an explosive detector"));

        ItemStack bag = new ItemStack(ModItems.AMMO_BAG.get());
        List<String> lines = tooltip(bag, false);
        // The capacity after the slash is not fixed here; any number passes.
        assertTrue(lines.get(1).matches("Rounds: 0 / \\d+"), lines::toString);
        assertEquals("Use to fill from your inventory, crouch and use to empty.", lines.getLast());
        // The bag shows identical lines with and without Shift, so it never adds the Shift hint.
        assertEquals(lines, tooltip(bag, true));
    }
}
