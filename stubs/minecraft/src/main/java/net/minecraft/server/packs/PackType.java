// Stand-in for Minecraft's net.minecraft.server.packs.PackType: written for this project from what mcgun calls.
package net.minecraft.server.packs;

/** Client assets or server data. */
public enum PackType {
    CLIENT_RESOURCES("assets"), SERVER_DATA("data");

    private final String directory;

    PackType(String directory) {
        this.directory = directory;
    }

    public String getDirectory() {
        return directory;
    }
}
