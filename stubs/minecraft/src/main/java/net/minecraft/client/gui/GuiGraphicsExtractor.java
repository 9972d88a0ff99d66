// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphicsExtractor: written for this project from what mcgun calls.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

import org.jspecify.annotations.Nullable;

/**
 * Collects what a screen draws in one frame, in order, at screen positions (after the pose).
 * Nothing is rendered; tests read {@link #drawn(Class)} and {@link #tooltip()}.
 */
public class GuiGraphicsExtractor {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final List<Object> drawn = new ArrayList<>();
    private @Nullable List<Component> tooltip;

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int textureWidth, int textureHeight) {
        blit(pipeline, texture, x, y, u, v, width, height, width, height, textureWidth, textureHeight);
    }

    /** Draws the texture region (u, v, regionWidth x regionHeight) stretched to width x height. */
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        Vector2f at = at(x, y);
        drawn.add(new Blit(texture, (int) at.x, (int) at.y, u, v, width, height));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        Vector2f a = at(x1, y1);
        Vector2f b = at(x2, y2);
        drawn.add(new Fill((int) a.x, (int) a.y, (int) b.x, (int) b.y, color));
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        Vector2f at = at(x, y);
        drawn.add(new Text(text, (int) at.x, (int) at.y, color));
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, text.getString(), x, y, color, shadow);
    }

    public void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        text(font, text.plainText(), x, y, color, shadow);
    }

    public void centeredText(Font font, String text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color, true);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        centeredText(font, text.getString(), x, y, color);
    }

    public void item(ItemStack stack, int x, int y) {
        Vector2f at = at(x, y);
        if (!stack.isEmpty()) drawn.add(new Item(stack.copy(), (int) at.x, (int) at.y));
    }

    /** The count text in the bottom right corner of an item. */
    public void itemDecorations(Font font, ItemStack stack, int x, int y, @Nullable String text) {
        if (text != null) text(font, text, x + 17 - font.width(text), y + 9, 0xFFFFFFFF, true);
    }

    public void setTooltipForNextFrame(Font font, ItemStack stack, int x, int y) {
        tooltip = Screen.getTooltipFromItem(Minecraft.getInstance(), stack);
    }

    public void setComponentTooltipForNextFrame(Font font, List<Component> lines, int x, int y) {
        tooltip = List.copyOf(lines);
    }

    private Vector2f at(int x, int y) {
        return pose.transformPosition(x, y, new Vector2f());
    }

    /** Everything drawn of one kind (Blit, Fill, Text, Item), in order. */
    public <T> List<T> drawn(Class<T> kind) {
        return drawn.stream().filter(kind::isInstance).map(kind::cast).toList();
    }

    /** The tooltip set in this frame, or null. */
    public @Nullable List<Component> tooltip() {
        return tooltip;
    }

    public record Blit(Identifier texture, int x, int y, float u, float v, int width, int height) {
    }

    public record Fill(int x1, int y1, int x2, int y2, int color) {
    }

    public record Text(String text, int x, int y, int color) {
    }

    public record Item(ItemStack stack, int x, int y) {
    }
}
