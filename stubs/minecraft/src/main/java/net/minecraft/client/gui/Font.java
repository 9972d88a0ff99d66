// Stand-in for Minecraft's net.minecraft.client.gui.Font: written for this project from what mcgun calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

/** Measures text with one fixed width per character and wraps it at spaces. */
public class Font {
    private static final int GLYPH_WIDTH = 6;

    public int width(String text) {
        return text.codePointCount(0, text.length()) * GLYPH_WIDTH;
    }

    public int width(Component text) {
        return width(text.getString());
    }

    /** Lines of at most maxWidth, broken at the last space (or mid-word if there is none) and at line breaks. */
    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        List<Integer> chars = new ArrayList<>();
        List<Style> styles = new ArrayList<>();
        FormattedCharSequence.forward(text).accept((i, style, cp) -> {
            chars.add(cp);
            styles.add(style);
            return true;
        });
        List<FormattedCharSequence> lines = new ArrayList<>();
        int start = 0;
        int space = -1;
        for (int i = 0; i < chars.size(); i++) {
            int cp = chars.get(i);
            if (cp == '\n') {
                lines.add(line(chars, styles, start, i));
                start = i + 1;
                space = -1;
                continue;
            }
            if (cp == ' ') space = i;
            if ((i + 1 - start) * GLYPH_WIDTH > maxWidth && i > start) {
                int end = space > start ? space : i;
                lines.add(line(chars, styles, start, end));
                start = space > start ? space + 1 : i;
                space = -1;
            }
        }
        lines.add(line(chars, styles, start, chars.size()));
        return lines;
    }

    private static FormattedCharSequence line(List<Integer> chars, List<Style> styles, int from, int to) {
        return sink -> {
            for (int i = from; i < to; i++) if (!sink.accept(i - from, styles.get(i), chars.get(i))) return false;
            return true;
        };
    }
}
