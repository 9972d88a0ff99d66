// Stand-in for Minecraft's net.minecraft.util.FormattedCharSink: written for this project from what mcgun calls.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

/** Receives styled characters one code point at a time; false stops the walk. */
@FunctionalInterface
public interface FormattedCharSink {
    boolean accept(int index, Style style, int codePoint);
}
