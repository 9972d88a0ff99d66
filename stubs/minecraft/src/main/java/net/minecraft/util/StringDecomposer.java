// Stand-in for Minecraft's net.minecraft.util.StringDecomposer: written for this project from what mcgun calls.
package net.minecraft.util;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Style;

/** Walks a string with section-sign format codes, handing each character with its style. */
public final class StringDecomposer {
    private StringDecomposer() {
    }

    public static boolean iterateFormatted(String text, Style base, FormattedCharSink sink) {
        Style style = base;
        for (int i = 0; i < text.length(); ) {
            char c = text.charAt(i);
            if (c == '\u00a7' && i + 1 < text.length()) {
                ChatFormatting format = ChatFormatting.getByCode(text.charAt(i + 1));
                if (format != null) style = format == ChatFormatting.RESET ? base : style.applyFormat(format);
                i += 2;
                continue;
            }
            int cp = text.codePointAt(i);
            if (!sink.accept(i, style, cp)) return false;
            i += Character.charCount(cp);
        }
        return true;
    }
}
