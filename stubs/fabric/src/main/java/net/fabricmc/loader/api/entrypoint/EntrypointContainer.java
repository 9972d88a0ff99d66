// Stand-in for Fabric Loader's net.fabricmc.loader.api.entrypoint.EntrypointContainer: written for this project from what mcgun calls.
package net.fabricmc.loader.api.entrypoint;

/** One entrypoint object. */
public interface EntrypointContainer<T> {
    T getEntrypoint();
}
