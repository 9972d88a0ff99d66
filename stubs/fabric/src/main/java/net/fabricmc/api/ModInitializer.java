// Stand-in for Fabric Loader's net.fabricmc.api.ModInitializer: written for this project from what mcgun calls.
package net.fabricmc.api;

/** A "main" entrypoint: run on both sides once the loader has found the mods. */
@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
