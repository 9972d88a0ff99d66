/*
 * Generates rewritten copies of recipes read from the classpath. The index file gives one recipe
 * id per line. Each matching JSON is read, its text is rewritten, and it is reparsed and saved at
 * the same data path in the output pack. run returns one future that completes once every write
 * has finished, or at once if the index holds no ids.
 */
package de.elneren.mcgun.datagen;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

/**
 * Copies the Pointblank recipes listed in {@code pointblank_gunmetal_recipes.txt} and
 * replaces every {@code pointblank:gunmetal_ingot} in them with {@code mcgun:steel_ingot}.
 */
public class ModGunmetalToSteelProvider implements DataProvider {
    private static final String OLD = "pointblank:gunmetal_ingot";
    private static final String NEW = "mcgun:steel_ingot";

    private final PackOutput output;

    public ModGunmetalToSteelProvider(PackOutput output) {
        this.output = output;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        ClassLoader cl = getClass().getClassLoader();
        List<CompletableFuture<?>> futures = new ArrayList<>();
        try {
            String index = read(cl, "pointblank_gunmetal_recipes.txt");
            // \R splits on any line-break style, and the trim plus the empty check drop blank
            // lines and padding. For example, "  foo \r\n\r\nbar" yields the ids foo and bar.
            for (String id : index.split("\\R")) {
                id = id.trim();
                if (id.isEmpty()) continue;
                String raw = read(cl, "data/pointblank/recipe/" + id + ".json");
                // The replacement works on raw text before parsing, so every occurrence anywhere
                // in the file changes, even as the prefix of a longer string:
                // pointblank:gunmetal_ingot_x becomes mcgun:steel_ingot_x.
                JsonElement json = JsonParser.parseString(raw.replace(OLD, NEW));
                Path out = output.getOutputFolder().resolve("data/pointblank/recipe/" + id + ".json");
                futures.add(DataProvider.saveStable(cache, json, out));
            }
        } catch (IOException e) {
            // A missing or unreadable resource makes run throw rather than return a failed future.
            throw new RuntimeException(e);
        }
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    private static String read(ClassLoader cl, String path) throws IOException {
        try (InputStream in = cl.getResourceAsStream(path)) {
            // getResourceAsStream returns null for an absent resource, and that case is turned
            // into an IOException naming the path.
            if (in == null) {
                throw new IOException("Ressource nicht gefunden: " + path);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Override
    public String getName() {
        return "McGun Gunmetal to Steel";
    }
}
