/*
 * Copies the pack zip bundled in the mod jar into the game directory's resourcepacks folder, but
 * only when no regular file there already has identical bytes. The new content is written to a
 * temp file in that same folder and then moved over the target. Any I/O or runtime failure is
 * logged as a warning and never propagates to the caller.
 */
package de.elneren.mcgun.client;

import de.elneren.mcgun.McGun;
import de.elneren.mcgun.platform.Services;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

/**
 * Kopiert das integrierte McGun-Pack in den Ordner {@code resourcepacks} der
 * Spielinstanz, sofern es dort fehlt oder vom mitgelieferten Inhalt abweicht.
 */
public final class ResourcePackInstaller {

    private static final String PACK_FILE = "McGun-Original.zip";
    private static final String PACK_RESOURCE = "/resourcepacks/" + PACK_FILE;

    private ResourcePackInstaller() {
    }

    public static void install() {
        try (InputStream input = ResourcePackInstaller.class.getResourceAsStream(PACK_RESOURCE)) {
            if (input == null) {
                McGun.LOGGER.warn("Resource Pack {} fehlt in der Mod-Datei", PACK_RESOURCE);
                return;
            }

            byte[] payload = input.readAllBytes();
            Path resourcePackDirectory = Services.PLATFORM.getGameDirectory().resolve("resourcepacks");
            Path packTarget = resourcePackDirectory.resolve(PACK_FILE);

            // Comparing the full bytes makes later launches leave an unchanged pack alone and
            // replace a modified or outdated copy.
            if (Files.isRegularFile(packTarget) && Arrays.equals(Files.readAllBytes(packTarget), payload)) {
                return;
            }

            Files.createDirectories(resourcePackDirectory);
            Path tempFile = Files.createTempFile(resourcePackDirectory, PACK_FILE, ".tmp");
            try {
                Files.write(tempFile, payload);
                Files.move(tempFile, packTarget, StandardCopyOption.REPLACE_EXISTING);
            } finally {
                // After a successful move the temp path no longer exists, so this only removes
                // leftovers from a failed write or move.
                Files.deleteIfExists(tempFile);
            }

            McGun.LOGGER.info("Resource Pack {} nach {} kopiert", PACK_FILE, resourcePackDirectory);
        } catch (IOException | RuntimeException exception) {
            McGun.LOGGER.warn("Resource Pack {} konnte nicht installiert werden", PACK_FILE, exception);
        }
    }
}
