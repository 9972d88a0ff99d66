/*
 * Disables recipes by overwriting them. For each id it writes one file at the same data path a
 * recipe with that id has, carrying load conditions that never pass. The JSON body is built once
 * and saved for every id. An empty list writes nothing and returns a completed future.
 */
package de.elneren.mcgun.datagen;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

/** Overwrites the given Pointblank recipe ids with files whose load conditions never pass. */
public class ModRecipeRemovalProvider implements DataProvider {
    private final PackOutput output;
    private final List<String> ids;

    public ModRecipeRemovalProvider(PackOutput output, List<String> ids) {
        this.output = output;
        this.ids = ids;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        // The body carries three condition blocks, one under each loader's key, so each of
        // NeoForge, Fabric and Forge meets a condition that is always false.
        JsonObject json = new JsonObject();
        JsonArray neoforge = new JsonArray();
        neoforge.add(condition("type", "neoforge:never"));
        json.add("neoforge:conditions", neoforge);
        JsonArray fabric = new JsonArray();
        fabric.add(condition("condition", "fabric:false"));
        json.add("fabric:load_conditions", fabric);
        json.add("forge:condition", condition("type", "forge:false"));
        List<CompletableFuture<?>> futures = new ArrayList<>();
        for (String id : ids) {
            Path path = output.getOutputFolder().resolve("data/pointblank/recipe/" + id + ".json");
            futures.add(DataProvider.saveStable(cache, json, path));
        }
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    /**
     * Builds a one-property object; for example, condition("type", "neoforge:never") gives
     * {"type":"neoforge:never"}.
     */
    private static JsonObject condition(String key, String type) {
        JsonObject condition = new JsonObject();
        condition.addProperty(key, type);
        return condition;
    }

    @Override
    public String getName() {
        return "McGun Recipe Removal";
    }
}
