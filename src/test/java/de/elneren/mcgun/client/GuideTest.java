/*
 * Drives the guide book through the real client and finds everything to click in the recorded draw
 * calls of each frame. Using the book item opens a GuideScreen, and the click helper draws once
 * with the mouse on the target, clicks and draws again. The tests read text, item and sprite
 * positions from those frames and click on them. One test walks from index to chapter to entry,
 * turns pages and uses back and home. Another closes and reopens the book to see it resume, then
 * follows an item in a recipe grid to its own entry. The last checks that every chapter, entry and
 * recipe in the loaded guide names non-empty items.
 */
package de.elneren.mcgun.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.elneren.mcgun.client.guide.GuideData;
import de.elneren.mcgun.client.guide.GuideScreen;
import de.elneren.mcgun.item.ModItems;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiGraphicsExtractor.Blit;
import net.minecraft.client.gui.GuiGraphicsExtractor.Text;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.start.NeoForgeHost;

import org.junit.jupiter.api.Test;

class GuideTest {
    private static final NeoForgeHost HOST = ClientTests.HOST;

    /** Uses the guide book on the client and returns the first frame. */
    private static GuiGraphicsExtractor openBook() {
        // The book is used through the client game mode, as a right click would, rather than by
        // building the screen directly.
        HOST.client.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.GUIDE_BOOK.get()));
        HOST.client.gameMode.useItem(HOST.client.player, InteractionHand.MAIN_HAND);
        assertInstanceOf(GuideScreen.class, HOST.client.screen);
        return ClientTests.draw(0, 0);
    }

    /** Opens the guide where it was left; with no history yet, back climbs from there to the index. */
    private static GuiGraphicsExtractor openIndex() {
        openBook();
        // Button 1 is the right mouse button, used as back; the frame after the second press is
        // what callers check as the index.
        click(0, 0, 1);
        return click(0, 0, 1);
    }

    /** Moves the mouse to (x, y), draws, clicks with the button and draws the result. */
    private static GuiGraphicsExtractor click(int x, int y, int button) {
        // The frame before the click is drawn with the mouse over the target, as it would be in
        // play; the frame after it has the mouse back at the corner.
        ClientTests.draw(x, y);
        HOST.client.screen.mouseClicked(new MouseButtonEvent(x, y, button), false);
        return ClientTests.draw(0, 0);
    }

    private static GuiGraphicsExtractor clickText(GuiGraphicsExtractor g, String text) {
        // Takes the first draw whose text matches exactly and clicks its top-left corner; a
        // missing text fails with that text as the message.
        Text t = g.drawn(Text.class).stream().filter(d -> d.text().equals(text)).findFirst().orElseThrow(() -> new AssertionError(text));
        return click(t.x(), t.y(), 0);
    }

    /** Clicks a navigation sprite of the book (by its u in the sprite row). */
    private static GuiGraphicsExtractor clickNav(GuiGraphicsExtractor g, int u) {
        // Navigation sprites lie on the row at v 238 and u picks the button; going by where each
        // click leads in the tests, u 0 turns to the next spread, 40 back a spread, 80 goes back
        // and 110 goes home.
        Blit b = g.drawn(Blit.class).stream().filter(d -> d.v() == 238 && d.u() == u).findFirst().orElseThrow(() -> new AssertionError(u));
        return click(b.x(), b.y(), 0);
    }

    @Test
    void guideBookOpensAndNavigates() {
        GuiGraphicsExtractor index = openIndex();
        assertTrue(ClientTests.shows(index, "Chapters") && ClientTests.shows(index, "Explosives and Trackers"));

        GuiGraphicsExtractor chapter = clickText(index, "Steel");
        assertTrue(ClientTests.shows(chapter, "Entries") && ClientTests.shows(chapter, "Steel Machine Casing"));
        // Opening a chapter by clicking its title plays the UI button click sound on the client.
        assertTrue(HOST.client.getSoundManager().getPlayed().contains(SoundEvents.UI_BUTTON_CLICK));

        GuiGraphicsExtractor entry = clickText(chapter, "McGun Guide");
        assertTrue(ClientTests.shows(entry, "Crafting (shapeless)") && ClientTests.shows(entry, "Links"));
        // The first spread of the entry shows the opening pages only; the Turning pages page
        // appears after the next sprite.
        assertFalse(ClientTests.shows(entry, "Turning pages"));

        GuiGraphicsExtractor next = clickNav(entry, 0);
        assertTrue(ClientTests.shows(next, "Turning pages") && ClientTests.shows(next, "3"));
        assertTrue(ClientTests.shows(clickNav(next, 40), "Links"));

        // The back sprite is found in an older frame but clicked on the first spread, since its
        // position does not change between spreads; back from the entry lands on its chapter.
        GuiGraphicsExtractor back = clickNav(next, 80);
        assertTrue(ClientTests.shows(back, "Entries"));
        GuiGraphicsExtractor home = clickNav(back, 110);
        assertTrue(ClientTests.shows(home, "Chapters"));
        // Back from home returns to where home was pressed.
        assertTrue(ClientTests.shows(click(0, 0, 1), "Entries"));
        // Closing the screen lets the next test open the book fresh.
        HOST.client.setScreen(null);
    }

    @Test
    void reopenedGuideResumesAndItemsLinkToTheirEntries() {
        // Leaves the book on the Block of Steel entry before closing it.
        GuiGraphicsExtractor steelBlock = clickText(clickText(openIndex(), "Steel"), "Block of Steel");
        HOST.client.setScreen(null);
        // Reopening with no navigation shows the same entry, so the position outlives the closed
        // screen.
        assertTrue(ClientTests.shows(openBook(), "Block of Steel"));

        // A steel ingot in the recipe grid opens the steel ingot's entry.
        GuiGraphicsExtractor.Item ingot = steelBlock.drawn(GuiGraphicsExtractor.Item.class).stream()
                .filter(i -> i.stack().is(ModItems.STEEL_INGOT.get())).findFirst().orElseThrow();
        // Hovering the drawn ingot gives a tooltip whose first line is the item's name.
        assertEquals("Steel Ingot", ClientTests.draw(ingot.x(), ingot.y()).tooltip().getFirst().getString());
        GuiGraphicsExtractor ingotEntry = click(ingot.x(), ingot.y(), 0);
        // The title changed from the block to the ingot, so the item click replaced the entry
        // instead of adding to it.
        assertTrue(ClientTests.shows(ingotEntry, "Steel Ingot") && !ClientTests.shows(ingotEntry, "Block of Steel"));
        HOST.client.setScreen(null);
    }

    @Test
    void everyGuideRecipeShowsRealItems() {
        for (GuideData.Chapter c : GuideData.load(HOST.client.getResourceManager()).chapters()) {
            // Icons and results must resolve to real stacks; each failure message names the
            // chapter or entry id.
            assertFalse(c.icon().isEmpty(), c.id());
            for (GuideData.Entry e : c.entries()) {
                assertFalse(e.icon().isEmpty(), e.id());
                for (GuideData.Page p : e.pages()) {
                    for (GuideData.Recipe r : p.recipes()) {
                        assertFalse(r.result().isEmpty(), e.id());
                        // Machine recipes must match something in every input; any other recipe is
                        // cast to Crafting, whose grid may have blank cells but needs at least one
                        // filled, and a recipe of neither kind fails on the cast.
                        if (r instanceof GuideData.Machine m) m.inputs().forEach(i -> assertFalse(i.ingredient().isEmpty(), e.id()));
                        else ((GuideData.Crafting) r).grid().stream().filter(i -> !i.isEmpty()).findAny().orElseThrow();
                    }
                }
            }
        }
    }
}
