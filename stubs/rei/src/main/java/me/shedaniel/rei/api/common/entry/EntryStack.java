// Stand-in for REI's me.shedaniel.rei.api.common.entry.EntryStack: written for this project from what mcgun calls.
package me.shedaniel.rei.api.common.entry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.Renderer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** One entry (here an item stack) with the processors that add to its tooltip. */
public final class EntryStack<T> implements Renderer {
    private final T value;
    private final List<BiConsumer<EntryStack<T>, List<Component>>> tooltipProcessors = new ArrayList<>();

    public EntryStack(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public EntryStack<T> copy() {
        EntryStack<T> copy = new EntryStack<>(value instanceof ItemStack stack ? (T) stack.copy() : value);
        copy.tooltipProcessors.addAll(tooltipProcessors);
        return copy;
    }

    public EntryStack<T> tooltipProcessor(BiConsumer<EntryStack<T>, List<Component>> processor) {
        tooltipProcessors.add(processor);
        return this;
    }

    /** The item's name, then what the processors add. */
    public List<Component> getTooltip() {
        List<Component> tooltip = new ArrayList<>();
        if (value instanceof ItemStack stack) tooltip.add(stack.getHoverName());
        tooltipProcessors.forEach(p -> p.accept(this, tooltip));
        return tooltip;
    }

    public void render(GuiGraphicsExtractor graphics, Rectangle bounds, int mouseX, int mouseY, float delta) {
        if (value instanceof ItemStack stack) graphics.item(stack, bounds.x, bounds.y);
    }
}
