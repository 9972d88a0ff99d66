// Stand-in for Minecraft's net.minecraft.network.chat.Component: written for this project from what mcgun calls.
package net.minecraft.network.chat;

import java.util.List;

/** A piece of chat or GUI text: literal or translated, with a style and appended parts. */
public interface Component {
    Style getStyle();

    List<Component> getSiblings();

    /** The plain text of this part alone, translated, without siblings. */
    String getContentsString();

    MutableComponent plainCopy();

    /** The whole text, translated, with siblings. */
    default String getString() {
        StringBuilder out = new StringBuilder(getContentsString());
        for (Component sibling : getSiblings()) out.append(sibling.getString());
        return out.toString();
    }

    default MutableComponent copy() {
        MutableComponent copy = plainCopy().setStyle(getStyle());
        getSiblings().forEach(s -> copy.append(s.copy()));
        return copy;
    }

    static MutableComponent empty() {
        return literal("");
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }
}
