// Stand-in for Fabric Loader's net.fabricmc.api.ClientModInitializer: written for this project from what mcgun calls.
package net.fabricmc.api;

/** A "client" entrypoint: run on the client after every "main" entrypoint. */
@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
