// Stand-in for Fabric Loader's net.fabricmc.loader.api.entrypoint.EntrypointContainer: written for this project from what mcgun calls.
package net.fabricmc.loader.api.entrypoint;

import net.fabricmc.loader.api.ModContainer;

/** One entrypoint object together with the mod that declared it. */
public interface EntrypointContainer<T> {
    T getEntrypoint();

    ModContainer getProvider();
}
