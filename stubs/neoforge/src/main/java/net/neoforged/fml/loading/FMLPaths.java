// Stand-in for NeoForge's net.neoforged.fml.loading.FMLPaths: written for this project from what mcgun calls.
package net.neoforged.fml.loading;

import java.nio.file.Path;

/** The game's folders; the start sets the game directory. */
public enum FMLPaths {
    GAMEDIR(""), CONFIGDIR("config");

    private static Path gameDir = Path.of(".");
    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public static void setGameDir(Path dir) {
        gameDir = dir;
    }

    public Path get() {
        return relative.isEmpty() ? gameDir : gameDir.resolve(relative);
    }
}
