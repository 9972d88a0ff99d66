// Stand-in for Minecraft's net.minecraft.data.CachedOutput: written for this project from what mcgun calls.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

/** Where providers write their files. */
public interface CachedOutput {
    /** Writes a file unless it already holds these bytes. */
    CachedOutput NO_CACHE = (path, data) -> {
        if (Files.exists(path) && Arrays.equals(Files.readAllBytes(path), data)) return;
        Files.createDirectories(path.getParent());
        Files.write(path, data);
    };

    void writeIfNeeded(Path path, byte[] data) throws IOException;
}
