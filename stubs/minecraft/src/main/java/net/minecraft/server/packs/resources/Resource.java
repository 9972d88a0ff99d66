// Stand-in for Minecraft's net.minecraft.server.packs.resources.Resource: written for this project from what mcgun calls.
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** A file in a pack. */
public class Resource {
    private final String packId;
    private final Path path;

    public Resource(String packId, Path path) {
        this.packId = packId;
        this.path = path;
    }

    public BufferedReader openAsReader() throws IOException {
        return Files.newBufferedReader(path, StandardCharsets.UTF_8);
    }

    public String sourcePackId() {
        return packId;
    }
}
