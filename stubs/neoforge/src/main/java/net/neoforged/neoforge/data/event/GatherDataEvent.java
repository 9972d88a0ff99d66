// Stand-in for NeoForge's net.neoforged.neoforge.data.event.GatherDataEvent: written for this project from what mcgun calls.
package net.neoforged.neoforge.data.event;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/**
 * Posted on each mod bus by the data run (Client for client data such as models, Server for the
 * rest); listeners add their providers, which the data run then runs in the order added.
 */
public abstract class GatherDataEvent extends Event implements IModBusEvent {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final List<DataProvider> providers = new ArrayList<>();

    protected GatherDataEvent(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        this.output = output;
        this.lookupProvider = lookupProvider;
    }

    public <T extends DataProvider> T addProvider(T provider) {
        providers.add(provider);
        return provider;
    }

    /** For providers built from the output alone, e.g. ModModelProvider::new. */
    public <T extends DataProvider> T createProvider(DataProvider.Factory<T> factory) {
        return addProvider(factory.create(output));
    }

    /** For providers built from the output and the registries, e.g. ModBlockTagsProvider::new. */
    public <T extends DataProvider> T createProvider(DataProviderFromOutputLookup<T> factory) {
        return addProvider(factory.create(output, lookupProvider));
    }

    /** The providers added so far, for the data run. */
    public List<DataProvider> getProviders() {
        return List.copyOf(providers);
    }

    @FunctionalInterface
    public interface DataProviderFromOutputLookup<T extends DataProvider> {
        T create(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider);
    }

    public static class Client extends GatherDataEvent {
        public Client(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
            super(output, lookupProvider);
        }
    }

    public static class Server extends GatherDataEvent {
        public Server(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
            super(output, lookupProvider);
        }
    }
}
