package de.elneren.mcgun.menu.custom.door;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/** Drawing helpers for the door screens. */
final class DoorGui {

    /**
     * Colours are ARGB; the leading FF keeps them fully opaque.
     */
    static final int TEXT = 0xFF404040;
    static final int DISPLAY_TEXT = 0xFF5CFF8A;
    static final int ERROR_TEXT = 0xFFFF5555;

    private DoorGui() {}

    /** A raised panel frame: black border, light top-left bevel, dark bottom-right bevel. */
    static void panel(GuiGraphicsExtractor g, int x, int y, int w, int h) {
        int x1 = x + w;
        int y1 = y + h;
        // These two overlapping fills leave the four corner pixels unpainted, which gives the
        // frame rounded corners.
        g.fill(x + 1, y, x1 - 1, y1, 0xFF000000);
        g.fill(x, y + 1, x1, y1 - 1, 0xFF000000);
        g.fill(x + 1, y + 1, x1 - 1, y1 - 1, 0xFFC6C6C6);
        // 3-D bevel: light top-left, dark bottom-right.
        g.fill(x + 1, y + 1, x1 - 2, y + 3, 0xFFFFFFFF);
        g.fill(x + 1, y + 1, x + 3, y1 - 2, 0xFFFFFFFF);
        g.fill(x + 2, y1 - 3, x1 - 1, y1 - 1, 0xFF555555);
        g.fill(x1 - 3, y + 2, x1 - 1, y1 - 1, 0xFF555555);
        // Backplate.
        g.fill(x + 3, y + 3, x1 - 3, y1 - 3, 0xFFC6C6C6);
    }

    /** A recessed field: dark top-left bevel, light bottom-right. */
    static void inset(GuiGraphicsExtractor g, int x, int y, int w, int h, int fill) {
        // Each fill overdraws the previous one, leaving 1px of dark on the top and left and 1px of
        // white on the bottom and right.
        g.fill(x, y, x + w, y + h, 0xFF373737);
        g.fill(x + 1, y + 1, x + w, y + h, 0xFFFFFFFF);
        g.fill(x + 1, y + 1, x + w - 1, y + h - 1, fill);
    }
}
