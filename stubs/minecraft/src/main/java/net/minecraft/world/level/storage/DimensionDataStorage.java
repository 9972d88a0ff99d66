// Stand-in for Minecraft's net.minecraft.world.level.storage.DimensionDataStorage: written for this project from what mcgun calls.
package net.minecraft.world.level.storage;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/** A level's saved data, one JSON file per type under data/<namespace>/<path>.json. */
public class DimensionDataStorage {
    private final Path dataFolder;
    private final Map<SavedDataType<?>, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path dataFolder) {
        this.dataFolder = dataFolder;
    }

    /**
     * Saved data is kept as plain JSON files here, whereas Minecraft stores it as compressed NBT.
     */
    private Path file(SavedDataType<?> type) {
        return dataFolder.resolve(type.id().getNamespace()).resolve(type.id().getPath() + ".json");
    }

    /** The loaded data of the type: from the cache, else from disk, else new. */
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) cache.computeIfAbsent(type, t -> {
            Path file = file(type);
            if (Files.isRegularFile(file)) {
                try {
                    JsonElement json = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8));
                    return type.codec().parse(JsonOps.INSTANCE, json).getOrThrow();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            T fresh = type.constructor().get();
            fresh.setDirty();
            return fresh;
        });
    }

    /** Writes every dirty data to disk. */
    public void saveAndJoin() {
        // Writes each dirty entry synchronously on the calling thread, whereas Minecraft's
        // saveAndJoin schedules the writes and then waits for them to finish.
        cache.forEach((type, data) -> {
            if (!data.isDirty()) return;
            try {
                Path file = file(type);
                Files.createDirectories(file.getParent());
                JsonElement json = ((com.mojang.serialization.Codec<SavedData>) type.codec()).encodeStart(JsonOps.INSTANCE, data).getOrThrow();
                Files.writeString(file, json.toString(), StandardCharsets.UTF_8);
                data.setDirty(false);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
