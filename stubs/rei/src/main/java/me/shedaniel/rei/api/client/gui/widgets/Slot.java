// Stand-in for REI's me.shedaniel.rei.api.client.gui.widgets.Slot: written for this project from what mcgun calls.
package me.shedaniel.rei.api.client.gui.widgets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.common.entry.EntryStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.util.Util;

/** A slot cycling through its entries (one per second); notice mark 1 = input, 2 = output. Hovered, it shows the entry's tooltip. */
public class Slot implements Widget {
    private final Point pos;
    private final List<EntryStack<?>> entries = new ArrayList<>();
    private boolean background = true;
    private int noticeMark;

    public Slot(Point pos) {
        this.pos = pos;
    }

    public Slot entries(Collection<? extends EntryStack<?>> stacks) {
        entries.addAll(stacks);
        return this;
    }

    public Slot markInput() {
        noticeMark = 1;
        return this;
    }

    public Slot markOutput() {
        noticeMark = 2;
        return this;
    }

    public Slot disableBackground() {
        background = false;
        return this;
    }

    public int getNoticeMark() {
        return noticeMark;
    }

    public Rectangle getInnerBounds() {
        return new Rectangle(pos.x, pos.y, 16, 16);
    }

    @Override
    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        // The stub draws the slot background as a flat grey square, unlike REI, which draws its
        // textured slot background.
        if (background) graphics.fill(pos.x - 1, pos.y - 1, pos.x + 17, pos.y + 17, 0xFF8B8B8B);
        if (entries.isEmpty()) return;
        EntryStack<?> shown = entries.get((int) (Util.getMillis() / 1000 % entries.size()));
        shown.render(graphics, getInnerBounds(), mouseX, mouseY, delta);
        if (mouseX >= pos.x && mouseX < pos.x + 16 && mouseY >= pos.y && mouseY < pos.y + 16) {
            graphics.setComponentTooltipForNextFrame(Minecraft.getInstance().font, shown.getTooltip(), mouseX, mouseY);
        }
    }
}
