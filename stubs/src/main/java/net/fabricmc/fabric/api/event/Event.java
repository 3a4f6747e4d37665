package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Stand-in for Fabric API's Event: listeners in the order they registered, called through one
 * invoker.
 */
public final class Event<T> {

    public final List<T> listeners = new ArrayList<>();
    private final T invoker;

    /**
     * @param invokerFactory makes the invoker that calls every listener in the list it is given.
     */
    public Event(Function<List<T>, T> invokerFactory) {
        this.invoker = invokerFactory.apply(listeners);
    }

    public void register(T listener) {
        // A null listener is kept in this stub; Fabric API throws on it.
        listeners.add(listener);
    }

    public T invoker() {
        return invoker;
    }
}
