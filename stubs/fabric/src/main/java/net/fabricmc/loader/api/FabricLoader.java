// Stand-in for Fabric Loader's net.fabricmc.loader.api.FabricLoader: written for this project from what mcgun calls.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.entrypoint.EntrypointContainer;
import net.fabricmc.loader.api.metadata.ModMetadata;

/**
 * The mods found on the class path (one {@code fabric.mod.json} each, in class path order, except
 * that a mod comes after the mods present that it names under depends, recommends or suggests) and
 * their entrypoints. A start calls {@link #init} once before anything asks for {@link #getInstance}.
 */
public final class FabricLoader {
    private static volatile FabricLoader instance;

    private final Path gameDir;
    private final ClassLoader classLoader;
    private final Map<String, Mod> mods = new LinkedHashMap<>();
    // One object per entrypoint class, shared by every key that names it (as with "main" and "client").
    private final Map<String, Object> entrypointObjects = new HashMap<>();

    private FabricLoader(Path gameDir, ClassLoader classLoader) {
        this.gameDir = gameDir.toAbsolutePath();
        this.classLoader = classLoader;
    }

    /** Reads every fabric.mod.json the context class loader sees; a second init replaces the first. */
    public static FabricLoader init(Path gameDir) {
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        FabricLoader loader = new FabricLoader(gameDir, classLoader);
        Map<String, Mod> found = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(classLoader.getResources("fabric.mod.json"))) {
                Mod mod = loader.read(url);
                if (found.putIfAbsent(mod.id, mod) != null) {
                    throw new IllegalStateException("Mod " + mod.id + " is on the class path twice (" + url + ")");
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read fabric.mod.json files", e);
        }
        while (!found.isEmpty()) {
            Mod next = found.values().stream().filter(m -> m.after.stream().noneMatch(found::containsKey)).findFirst()
                    .orElse(found.values().iterator().next());
            loader.mods.put(next.id, found.remove(next.id));
        }
        instance = loader;
        return loader;
    }

    public static FabricLoader getInstance() {
        FabricLoader loader = instance;
        if (loader == null) {
            throw new IllegalStateException("FabricLoader.init has not run");
        }
        return loader;
    }

    public Path getGameDir() {
        return gameDir;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public boolean isModLoaded(String id) {
        return mods.containsKey(id);
    }

    /** True when the JVM runs with -Dfabric.development=true. */
    public boolean isDevelopmentEnvironment() {
        return Boolean.getBoolean("fabric.development");
    }

    public Collection<ModContainer> getAllMods() {
        return List.copyOf(mods.values());
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        return getEntrypointContainers(key, type).stream().map(EntrypointContainer::getEntrypoint).toList();
    }

    /** Creates each entrypoint's object (no-arg constructor) the first time any key asks for it. */
    public synchronized <T> List<EntrypointContainer<T>> getEntrypointContainers(String key, Class<T> type) {
        List<EntrypointContainer<T>> result = new ArrayList<>();
        for (Mod mod : mods.values()) {
            for (String className : mod.entrypoints.getOrDefault(key, List.of())) {
                Object object = entrypointObjects.computeIfAbsent(className, this::instantiate);
                // A class not on the class path (left out of the build) is skipped.
                if (object == null) continue;
                if (!type.isInstance(object)) {
                    throw new IllegalStateException("Entrypoint " + key + " of " + mod.id + ": " + className
                            + " is not a " + type.getName());
                }
                T entrypoint = type.cast(object);
                result.add(new EntrypointContainer<>() {
                    @Override
                    public T getEntrypoint() {
                        return entrypoint;
                    }
                });
            }
        }
        return result;
    }

    private Object instantiate(String className) {
        if (classLoader.getResource(className.replace('.', '/') + ".class") == null) {
            System.err.println("Entrypoint class " + className + " is not on the class path; skipped");
            return null;
        }
        try {
            return Class.forName(className, true, classLoader).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }

    /** Entrypoint values are class names, either plain strings or objects with a "value". */
    private Mod read(URL url) throws IOException {
        JsonObject json;
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        }
        if (!json.has("id")) {
            throw new IllegalStateException(url + " has no mod id");
        }
        Map<String, List<String>> entrypoints = new LinkedHashMap<>();
        if (json.has("entrypoints")) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("entrypoints").entrySet()) {
                List<String> classes = new ArrayList<>();
                for (JsonElement element : entry.getValue().getAsJsonArray()) {
                    classes.add(element.isJsonObject() ? element.getAsJsonObject().get("value").getAsString()
                            : element.getAsString());
                }
                entrypoints.put(entry.getKey(), classes);
            }
        }
        List<String> mixins = new ArrayList<>();
        if (json.has("mixins")) {
            for (JsonElement element : json.getAsJsonArray("mixins")) {
                mixins.add(element.isJsonObject() ? element.getAsJsonObject().get("config").getAsString()
                        : element.getAsString());
            }
        }
        List<String> after = new ArrayList<>();
        for (String key : List.of("depends", "recommends", "suggests")) {
            if (json.has(key)) after.addAll(json.getAsJsonObject(key).keySet());
        }
        return new Mod(json.get("id").getAsString(), entrypoints, mixins, after);
    }

    private record Mod(String id, Map<String, List<String>> entrypoints, List<String> mixins, List<String> after)
            implements ModContainer, ModMetadata {
        @Override
        public ModMetadata getMetadata() {
            return this;
        }

        @Override
        public String getId() {
            return id;
        }
    }
}
