// Stand-in for Minecraft's net.minecraft.util.FormattedCharSequence: written for this project from what mcgun calls.
package net.minecraft.util;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

/** A line of styled characters, as the font lays them out. */
@FunctionalInterface
public interface FormattedCharSequence {
    boolean accept(FormattedCharSink sink);

    /** The characters of a component and its siblings, each with its effective style. */
    static FormattedCharSequence forward(Component component) {
        return sink -> walk(component, Style.EMPTY, sink);
    }

    private static boolean walk(Component component, Style parent, FormattedCharSink sink) {
        Style style = component.getStyle().applyTo(parent);
        String text = component.getContentsString();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (!sink.accept(i, style, cp)) return false;
            i += Character.charCount(cp);
        }
        for (Component sibling : component.getSiblings()) if (!walk(sibling, style, sink)) return false;
        return true;
    }

    /** The plain text of the line. */
    default String plainText() {
        StringBuilder out = new StringBuilder();
        accept((i, s, cp) -> {
            out.appendCodePoint(cp);
            return true;
        });
        return out.toString();
    }
}
