// Stand-in for Fabric Loader's net.fabricmc.loader.api.metadata.ModMetadata: written for this project from what mcgun calls.
package net.fabricmc.loader.api.metadata;

/** What a mod's fabric.mod.json says about it. */
public interface ModMetadata {
    String getId();
}
