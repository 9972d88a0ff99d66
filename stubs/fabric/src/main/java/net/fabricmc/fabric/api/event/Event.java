// Stand-in for Fabric API's net.fabricmc.fabric.api.event.Event: written for this project from what mcgun calls.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Objects;
import java.util.function.Function;

/**
 * A list of listeners and one invoker that calls them in registration order. Whoever posts the event
 * calls a method of {@link #invoker()}.
 */
public class Event<T> {
    private final Function<T[], T> invokerFactory;
    private T[] listeners;
    private volatile T invoker;

    @SuppressWarnings("unchecked")
    Event(Class<? super T> type, Function<T[], T> invokerFactory) {
        this.invokerFactory = invokerFactory;
        this.listeners = (T[]) Array.newInstance(type, 0);
        this.invoker = invokerFactory.apply(listeners);
    }

    public final T invoker() {
        return invoker;
    }

    public synchronized void register(T listener) {
        Objects.requireNonNull(listener, "listener");
        listeners = Arrays.copyOf(listeners, listeners.length + 1);
        listeners[listeners.length - 1] = listener;
        // The invoker gets a fresh array, so a post already running keeps its own listeners.
        invoker = invokerFactory.apply(listeners.clone());
    }
}
