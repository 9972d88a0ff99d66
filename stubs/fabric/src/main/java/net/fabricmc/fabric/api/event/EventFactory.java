// Stand-in for Fabric API's net.fabricmc.fabric.api.event.EventFactory: written for this project from what mcgun calls.
package net.fabricmc.fabric.api.event;

import java.util.function.Function;

public final class EventFactory {
    private EventFactory() {}

    /** invokerFactory turns the current listeners into the one callback that runs them all. */
    public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
        return new Event<>(type, invokerFactory);
    }
}
