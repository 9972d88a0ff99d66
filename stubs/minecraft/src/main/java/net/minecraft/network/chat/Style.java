// Stand-in for Minecraft's net.minecraft.network.chat.Style: written for this project from what mcgun calls.
package net.minecraft.network.chat;

import java.util.Objects;

import net.minecraft.ChatFormatting;

import org.jspecify.annotations.Nullable;

/** Colour and format flags of a piece of text. */
public final class Style {
    public static final Style EMPTY = new Style(null, false, false, false);

    private final @Nullable Integer color;
    private final boolean bold;
    private final boolean italic;
    private final boolean underlined;

    private Style(@Nullable Integer color, boolean bold, boolean italic, boolean underlined) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
    }

    public Style withColor(int rgb) {
        return new Style(rgb, bold, italic, underlined);
    }

    public Style withBold(boolean value) {
        return new Style(color, value, italic, underlined);
    }

    public Style withUnderlined(boolean value) {
        return new Style(color, bold, italic, value);
    }

    /** Applies a colour or format code; RESET clears everything. */
    public Style applyFormat(ChatFormatting format) {
        return switch (format) {
            case RESET -> EMPTY;
            case BOLD -> withBold(true);
            case ITALIC -> new Style(color, bold, true, underlined);
            case UNDERLINE -> withUnderlined(true);
            case OBFUSCATED, STRIKETHROUGH -> this;
            default -> withColor(format.getColor());
        };
    }

    /** Fills what this style leaves unset from the parent. */
    public Style applyTo(Style parent) {
        // The flags are plain booleans, so a child cannot clear a flag its parent set; Minecraft's
        // Style lets an explicit false win.
        return new Style(color != null ? color : parent.color, bold || parent.bold, italic || parent.italic,
                underlined || parent.underlined);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style s && Objects.equals(color, s.color) && bold == s.bold && italic == s.italic
                && underlined == s.underlined;
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, bold, italic, underlined);
    }

    @Override
    public String toString() {
        return "Style{color=" + color + ", bold=" + bold + ", italic=" + italic + ", underlined=" + underlined + "}";
    }
}
