/*
 * Client screen for DoorSettingsMenu, drawing a beveled panel with the auto-close timer, PIN
 * controls and a scrollable player list six rows tall. The screen never changes door state itself:
 * every button or list click only sends an id to the server through handleInventoryButtonClick.
 * Time, PIN flag and per-player allowed bits come back through the menu's synced data, and
 * containerTick rebuilds the PIN button label from that data. The scroll offset exists only on
 * this screen, and both the click hit-test and the row drawing add it to the visible row so the
 * two stay in line.
 */
package de.elneren.mcgun.menu.custom.door;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;

public class DoorSettingsScreen extends AbstractContainerScreen<DoorSettingsMenu> {

    /**
     * Panel size passed to super, also used to centre the title and to place the hint line at H -
     * 16.
     */
    private static final int W = 196;
    private static final int H = 222;

    // Auto-close section.
    private static final int AUTO_CLOSE_Y = 34;
    /**
     * Offsets relative to topPos, because init adds topPos to them.
     */
    private static final int TIME_BUTTONS_Y = 57;
    private static final int PIN_BUTTONS_Y = 78;

    // Player list.
    private static final int LIST_X = 10;
    /**
     * The list spans ROW * ROWS = 84 px, from y 117 to 201 within the panel, which leaves room for
     * the hint line at 206.
     */
    private static final int LIST_Y = 117;
    private static final int LIST_W = 176;
    private static final int ROW = 14;
    private static final int ROWS = 6;

    /**
     * Kept as a field so containerTick can relabel it after the server toggles the flag.
     */
    private Button pinButton;
    /**
     * Index of the player shown in the top row, kept within 0..maxScroll().
     */
    private int scroll;

    public DoorSettingsScreen(DoorSettingsMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, W, H);
    }

    @Override
    protected void init() {
        super.init();
        int y = topPos + TIME_BUTTONS_Y;
        int x = leftPos + LIST_X;
        // Buttons are 24 px wide and placed 26 px apart, so there is a 2 px gap between them.
        timeButton("-5", DoorSettingsMenu.BTN_TIME_MINUS_5, x, y);
        timeButton("-1", DoorSettingsMenu.BTN_TIME_MINUS_1, x + 26, y);
        timeButton("+1", DoorSettingsMenu.BTN_TIME_PLUS_1, x + 52, y);
        timeButton("+5", DoorSettingsMenu.BTN_TIME_PLUS_5, x + 78, y);

        // The label is built from the current synced state here and refreshed on every tick.
        pinButton = addRenderableWidget(Button.builder(pinLabel(), b -> press(DoorSettingsMenu.BTN_TOGGLE_PIN))
                .bounds(leftPos + LIST_X, topPos + PIN_BUTTONS_Y, 86, 20).build());
        // Starts at 86 px width plus a 4 px gap, so the two PIN buttons together span 176 px, the
        // same as LIST_W.
        addRenderableWidget(Button.builder(
                        Component.translatable("gui.mcgun.door_settings.change_pin"),
                        b -> press(DoorSettingsMenu.BTN_CHANGE_PIN))
                .bounds(leftPos + LIST_X + 4 + 86, topPos + PIN_BUTTONS_Y, 86, 20).build());
    }

    private void timeButton(String label, int id, int x, int y) {
        addRenderableWidget(Button.builder(Component.literal(label), b -> press(id))
                .bounds(x, y, 24, 16).build());
    }

    private Component pinLabel() {
        return Component.translatable("gui.mcgun.door_settings.pin_required",
                Component.translatable(menu.pinRequired() ? "options.on" : "options.off"));
    }

    private void press(int id) {
        // The server runs clickMenuButton for this id and ignores it when the player is not
        // allowed; any visible result only comes back through the synced data.
        minecraft.gameMode.handleInventoryButtonClick(menu.containerId, id);
    }

    @Override
    protected void containerTick() {
        super.containerTick();
        // Without this the label would keep showing the state from when init ran, even after the
        // server flips the flag.
        pinButton.setMessage(pinLabel());
    }

    private int maxScroll() {
        // Example: 10 players with 6 rows gives 4, and 6 or fewer players gives 0, so no
        // scrolling.
        return Math.max(0, menu.players().size() - ROWS);
    }

    @Override
    public boolean mouseScrolled(double x, double y, double scrollX, double scrollY) {
        // isHovering works with coordinates relative to leftPos and topPos, so the list constants
        // are passed without them.
        if (isHovering(LIST_X, LIST_Y, LIST_W, ROW * ROWS, x, y)) {
            // signum moves exactly one row per wheel event whatever the delta; scrolling up
            // (positive scrollY) lowers the offset, e.g. from 2 to 1.
            scroll = Mth.clamp(scroll - (int) Math.signum(scrollY), 0, maxScroll());
            return true;
        }
        return super.mouseScrolled(x, y, scrollX, scrollY);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (event.button() == 0 && isHovering(LIST_X, LIST_Y, LIST_W, ROW * ROWS, event.x(), event.y())) {
            // Example: a click 30 px below the list top gives 30 / 14 = 2, and with scroll 3 that
            // selects player index 5.
            int row = (int) (event.y() - topPos - LIST_Y) / ROW + scroll;
            // Rejects clicks on empty rows when the list has fewer than six entries.
            if (row >= 0 && row < menu.players().size()) {
                AbstractWidget.playButtonClickSound(minecraft.getSoundManager());
                press(DoorSettingsMenu.BTN_PLAYER + row);
                return true;
            }
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(g, mouseX, mouseY, partialTick);
        int x = leftPos;
        int y = topPos;
        DoorGui.panel(g, x, y, W, H);
        // Drawn one pixel larger on each side so its border sits outside the row area.
        DoorGui.inset(g, x + LIST_X - 1, y + LIST_Y - 1, LIST_W + 2, ROW * ROWS + 2, 0xFF8B8B8B);

        List<DoorSettingsMenu.Entry> players = menu.players();
        if (players.isEmpty()) {
            g.centeredText(font, Component.translatable("gui.mcgun.door_settings.no_players"),
                    x + W / 2, y + LIST_Y + ROW * ROWS / 2 - 4, 0xFFE0E0E0);
        }
        // Stops at six rows or at the end of the list, whichever comes first.
        for (int r = 0; r < ROWS && r + scroll < players.size(); r++) {
            int i = r + scroll;
            int ry = y + LIST_Y + r * ROW;
            boolean hover = isHovering(LIST_X, LIST_Y + r * ROW, LIST_W, ROW, mouseX, mouseY);
            if (hover) g.fill(x + LIST_X, ry, x + LIST_X + LIST_W, ry + ROW, 0x40FFFFFF);

            // Reads the bit for list index i from the synced data, not from the door.
            boolean allowed = menu.isAllowed(i);
            int bx = x + LIST_X + 3;
            int by = ry + 3;
            g.fill(bx, by, bx + 8, by + 8, 0xFF373737);
            g.fill(bx + 1, by + 1, bx + 7, by + 7, allowed ? 0xFF3CB043 : 0xFFC6C6C6);
            if (allowed) g.text(font, "✔", bx + 1, by, 0xFFFFFFFF, false);

            g.text(font, players.get(i).name(), bx + 13, ry + 3,
                    allowed ? 0xFFFFFFFF : 0xFFD0D0D0, true);
        }
        if (maxScroll() > 0) {
            int trackH = ROW * ROWS;
            // The thumb height scales with the share of the list that is visible: 84 * 6 / 12 = 42
            // px for 12 players, and it is never shorter than 10 px.
            int barH = Math.max(10, trackH * ROWS / players.size());
            // Example: 12 players gives maxScroll 6, so at scroll 3 the thumb sits (84 - 42) * 3 /
            // 6 = 21 px down.
            int barY = y + LIST_Y + (trackH - barH) * scroll / maxScroll();
            g.fill(x + LIST_X + LIST_W - 4, barY, x + LIST_X + LIST_W, barY + barH, 0xFFE0E0E0);
        }
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor g, int mouseX, int mouseY) {
        // Label coordinates are relative to the panel origin, so leftPos and topPos are not added
        // here.
        g.text(font, title, (W - font.width(title)) / 2, 6, DoorGui.TEXT, false);
        g.text(font, Component.translatable("gui.mcgun.door_settings.owner", menu.ownerName()),
                LIST_X, 20, DoorGui.TEXT, false);

        int seconds = menu.autoCloseSeconds();
        // A value of zero or below shows the "off" text instead of a number of seconds.
        Component time = seconds <= 0
                ? Component.translatable("gui.mcgun.door_settings.auto_close_off")
                : Component.translatable("gui.mcgun.door_settings.auto_close_seconds", seconds);
        g.text(font, Component.translatable("gui.mcgun.door_settings.auto_close"), LIST_X, AUTO_CLOSE_Y, DoorGui.TEXT, false);
        g.text(font, time, LIST_X, AUTO_CLOSE_Y + 11, 0xFF1F5F2A, false);

        g.text(font, Component.translatable("gui.mcgun.door_settings.players"), LIST_X, LIST_Y - 11, DoorGui.TEXT, false);
        g.text(font, Component.translatable("gui.mcgun.door_settings.players_hint"),
                LIST_X, H - 16, 0xFF606060, false);
    }
}
