// Stand-in for Minecraft's net.minecraft.locale.Language: written for this project from what mcgun calls.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

/** The loaded translations (the client fills them from the lang files); unknown keys show as themselves. */
public class Language {
    private static Language instance = new Language(Map.of());

    private final Map<String, String> translations;

    public Language(Map<String, String> translations) {
        this.translations = new HashMap<>(translations);
    }

    public static Language getInstance() {
        return instance;
    }

    public static void inject(Language language) {
        instance = language;
    }

    public boolean has(String key) {
        return translations.containsKey(key);
    }

    public String getOrDefault(String key) {
        return translations.getOrDefault(key, key);
    }

    /** Fills %s and %n$s placeholders of the translation with the arguments. */
    public String format(String key, Object... args) {
        String pattern = getOrDefault(key);
        if (args.length == 0) return pattern;
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '%' && i + 1 < pattern.length()) {
                char n = pattern.charAt(i + 1);
                if (n == '%') {
                    out.append('%');
                    i++;
                    continue;
                }
                int j = i + 1;
                while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
                if (j > i + 1 && j + 1 < pattern.length() && pattern.charAt(j) == '$' && pattern.charAt(j + 1) == 's') {
                    int index = Integer.parseInt(pattern.substring(i + 1, j)) - 1;
                    // An argument index past the end gives an empty string here. The game's
                    // translatable text treats that as a format error and shows the pattern
                    // unformatted.
                    out.append(index >= 0 && index < args.length ? args[index] : "");
                    i = j + 1;
                    continue;
                }
                if (n == 's' || n == 'd') {
                    out.append(next < args.length ? args[next++] : "");
                    i++;
                    continue;
                }
            }
            out.append(c);
        }
        return out.toString();
    }
}
