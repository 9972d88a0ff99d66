/*
 * Client screen that draws the keypad and forwards every input as a server button id: button
 * clicks, typed digits, and the Backspace, Enter and Delete keys. It never holds the pin and only
 * shows the synced digit count as stars. It watches the menu's error counter and tints the display
 * red for 30 ticks whenever the counter changes.
 */
package de.elneren.mcgun.menu.custom.door;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

import org.lwjgl.glfw.GLFW;

/**
 * Flat 3x3 (+0) grid keypad. No inventory is involved, so there are no item slots.
 */
public class KeypadScreen extends AbstractContainerScreen<KeypadMenu> {

    private static final int W = 120;
    private static final int H = 172;
    private static final int KEY = 26;
    private static final int GAP = 4;

    private int lastErrors;
    private int errorFlash;

    public KeypadScreen(KeypadMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, W, H);
    }

    @Override
    protected void init() {
        super.init();
        // Seeding from the current value stops an error count that is already nonzero when the
        // screen opens from triggering a flash.
        lastErrors = menu.errors();
        int cx = leftPos + 17;
        int cy = topPos + 50;
        // Keys 1-9 fill three columns 30 px apart (KEY + GAP) and rows 24 px apart (KEY - 2); for
        // example i = 4 puts "5" at cx + 30, cy + 24. Buttons are 20 px tall, which leaves 4 px
        // between rows.
        for (int i = 0; i < 9; i++) {
            int x = cx + (i % 3) * (KEY + GAP);
            int y = cy + (i / 3) * (KEY - 2);
            key(String.valueOf(i + 1), i + 1, x, y);
        }
        // Fourth row at cy + 72, holding clear, 0 and backspace in the three columns.
        int row4 = cy + 3 * (KEY - 2);
        key("C", KeypadMenu.BTN_CLEAR, cx, row4);
        key("0", 0, cx + KEY + GAP, row4);
        key("\u2190", KeypadMenu.BTN_BACK, cx + (KEY + GAP) * 2, row4);
        // Enter spans one full row so it reads as the confirm key.
        addRenderableWidget(Button.builder(Component.literal("\u2714"), b -> press(KeypadMenu.BTN_ENTER))
                .bounds(cx, row4 + KEY - 6 + 4, KEY * 3 + GAP * 2, 20)
                .build());
    }

    private void key(String label, int id, int x, int y) {
        addRenderableWidget(Button.builder(Component.literal(label), b -> press(id))
                .bounds(x, y, KEY, 20)
                .build());
    }

    private void press(int id) {
        // Sends the id as a container button click, which the server handles in
        // KeypadMenu.clickMenuButton.
        minecraft.gameMode.handleInventoryButtonClick(menu.containerId, id);
    }

    @Override
    public boolean charTyped(CharacterEvent event) {
        int c = event.codepoint();
        // Only ASCII digits are turned into key presses; other characters pass to the default
        // handling.
        if (c >= '0' && c <= '9') {
            press(c - '0');
            return true;
        }
        return super.charTyped(event);
    }

    @Override
    public boolean keyPressed(KeyEvent input) {
        // Backspace, both Enter keys and Delete map to back, enter and clear; every other key,
        // Escape included, goes to the default handler.
        switch (input.key()) {
            case GLFW.GLFW_KEY_BACKSPACE -> {
                press(KeypadMenu.BTN_BACK);
                return true;
            }
            case GLFW.GLFW_KEY_ENTER, GLFW.GLFW_KEY_KP_ENTER -> {
                press(KeypadMenu.BTN_ENTER);
                return true;
            }
            case GLFW.GLFW_KEY_DELETE -> {
                press(KeypadMenu.BTN_CLEAR);
                return true;
            }
        }
        return super.keyPressed(input);
    }

    @Override
    protected void containerTick() {
        super.containerTick();
        // The screen compares for a change rather than a value because the counter wraps at
        // 0x7fff, so each new error restarts the 30-tick flash.
        if (menu.errors() != lastErrors) {
            lastErrors = menu.errors();
            errorFlash = 30;
        } else if (errorFlash > 0) {
            errorFlash--;
        }
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor gfx, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(gfx, mouseX, mouseY, partialTick);
        DoorGui.panel(gfx, leftPos, topPos, W, H);
        // The display inset turns dark red while the flash lasts.
        DoorGui.inset(gfx, leftPos + 10, topPos + 18, W - 20, 28, errorFlash > 0 ? 0xFF3A1010 : 0xFF101A12);
        // Show the typed digits as stars, padded out to 4 cells so an empty pin still reads
        // as an input field.
        StringBuilder stars = new StringBuilder();
        int digits = menu.digits();
        // At least four cells are always shown; for example 2 digits give "* * _ _", and 6 digits
        // give six stars. trim removes the trailing space.
        for (int i = 0, shown = Math.max(4, digits); i < shown; i++) {
            stars.append(i < digits ? "* " : "_ ");
        }
        gfx.centeredText(font, stars.toString().trim(), leftPos + W / 2, topPos + 23,
                errorFlash > 0 ? DoorGui.ERROR_TEXT : DoorGui.DISPLAY_TEXT);
        // While the flash lasts the wrong-pin hint replaces the mode hint, in setup mode as well.
        Component hint = Component.translatable(errorFlash > 0
                ? "gui.mcgun.keypad.wrong"
                : menu.mode() == KeypadMenu.MODE_SETUP ? "gui.mcgun.keypad.hint_setup" : "gui.mcgun.keypad.hint");
        gfx.centeredText(font, hint, leftPos + W / 2, topPos + 35,
                errorFlash > 0 ? DoorGui.ERROR_TEXT : 0xFF8FA896);
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor gfx, int mouseX, int mouseY) {
        // Labels are drawn relative to leftPos/topPos, so the title is centred within the panel
        // width W.
        gfx.text(font, title, (W - font.width(title)) / 2, 6, DoorGui.TEXT, false);
    }
}
