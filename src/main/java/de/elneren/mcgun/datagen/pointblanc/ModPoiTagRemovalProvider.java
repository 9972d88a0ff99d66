/*
 * Generates a data-pack tag file that takes the point-of-interest entry pointblank:arms_dealer out
 * of the vanilla acquirable_job_site tag. run builds the JSON, resolves its path under the pack
 * output folder and writes it through the cache.
 */
package de.elneren.mcgun.datagen.pointblanc;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

/**
 * Entfernt den Arms-Dealer-POI per Tag-"remove" aus dem vanilla-Tag
 * acquirable_job_site.
 */
public class ModPoiTagRemovalProvider implements DataProvider {

    private final PackOutput output;

    public ModPoiTagRemovalProvider(PackOutput output) {
        this.output = output;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        JsonObject json = new JsonObject();
        // An empty values list means this file adds nothing to the tag, and the remove list takes
        // out only the named entry.
        json.add("values", new JsonArray());
        JsonArray remove = new JsonArray();
        remove.add("pointblank:arms_dealer");
        json.add("remove", remove);

        // The file sits under the minecraft namespace so that it targets the vanilla tag itself
        // rather than a new tag of this mod.
        Path path = this.output.getOutputFolder()
                .resolve("data/minecraft/tags/point_of_interest_type/acquirable_job_site.json");
        return DataProvider.saveStable(cache, json, path);
    }

    @Override
    public String getName() {
        return "McGun Remove Arms Dealer POI";
    }
}
