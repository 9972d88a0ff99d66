// Stand-in for Minecraft's net.minecraft.tags.TagLoader: written for this project from what mcgun calls.
package net.minecraft.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

import org.slf4j.Logger;

/**
 * Loads data/<ns>/tags/<registry>/<name>.json from all packs and binds the tags to the registry.
 * Entries are ids, #tags or {"id", "required"}; "replace" drops earlier packs' entries, and the
 * NeoForge "remove" list takes entries out.
 */
public final class TagLoader {
    private static final Logger LOGGER = LogUtils.getLogger();

    private TagLoader() {
    }

    public static <T> void loadAndBind(Registry<T> registry, ResourceManager resources) {
        String folder = Registries.tagsDirPath(registry.key());
        Map<Identifier, List<String>> added = new LinkedHashMap<>();
        Map<Identifier, List<String>> removed = new LinkedHashMap<>();
        for (Identifier file : resources.listResources(folder, id -> id.getPath().endsWith(".json")).keySet()) {
            String path = file.getPath().substring(folder.length() + 1, file.getPath().length() - 5);
            Identifier tag = Identifier.fromNamespaceAndPath(file.getNamespace(), path);
            List<String> values = added.computeIfAbsent(tag, t -> new ArrayList<>());
            for (Resource resource : resources.getResourceStack(file)) {
                try (Reader reader = resource.openAsReader()) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) values.clear();
                    values.addAll(entries(json.getAsJsonArray("values")));
                    if (json.has("remove")) removed.computeIfAbsent(tag, t -> new ArrayList<>()).addAll(entries(json.getAsJsonArray("remove")));
                } catch (IOException | RuntimeException e) {
                    LOGGER.error("Couldn't read tag {} from {}", tag, resource.sourcePackId(), e);
                }
            }
        }
        Map<TagKey<T>, List<Holder<T>>> bound = new LinkedHashMap<>();
        for (Identifier tag : added.keySet()) {
            Set<Holder<T>> members = resolve(registry, tag, added, new HashSet<>());
            for (String r : removed.getOrDefault(tag, List.of())) members.removeAll(resolve(registry, r, added));
            bound.put(TagKey.create(registry.key(), tag), List.copyOf(members));
        }
        registry.bindTags(bound);
    }

    private static List<String> entries(JsonArray array) {
        List<String> out = new ArrayList<>();
        if (array == null) return out;
        for (JsonElement e : array) {
            if (e.isJsonObject()) {
                JsonObject o = e.getAsJsonObject();
                out.add((o.has("required") && !o.get("required").getAsBoolean() ? "?" : "") + o.get("id").getAsString());
            } else {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    private static <T> Set<Holder<T>> resolve(Registry<T> registry, String entry, Map<Identifier, List<String>> tags) {
        Set<Holder<T>> out = new LinkedHashSet<>();
        boolean optional = entry.startsWith("?");
        String value = optional ? entry.substring(1) : entry;
        if (value.startsWith("#")) return resolve(registry, Identifier.parse(value.substring(1)), tags, new HashSet<>());
        // An unknown required entry only logs a warning and is skipped, so the tag still binds
        // with its other members; Minecraft instead reports the missing references as an error and
        // leaves that whole tag unloaded.
        registry.get(Identifier.parse(value)).ifPresentOrElse(out::add, () -> {
            if (!optional) LOGGER.warn("Unknown {} entry {} in a tag", registry.key().identifier(), value);
        });
        return out;
    }

    private static <T> Set<Holder<T>> resolve(Registry<T> registry, Identifier tag, Map<Identifier, List<String>> tags, Set<Identifier> seen) {
        Set<Holder<T>> out = new LinkedHashSet<>();
        if (!seen.add(tag)) return out;
        for (String entry : tags.getOrDefault(tag, List.of())) {
            if (entry.startsWith("#")) out.addAll(resolve(registry, Identifier.parse(entry.substring(1)), tags, seen));
            else out.addAll(resolve(registry, entry, tags));
        }
        return out;
    }
}
