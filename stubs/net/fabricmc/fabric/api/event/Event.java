package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Stand-in for Fabric API's Event: a listener registered while the event fires first runs at its next firing. */
public class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /** Calls each listener registered so far. */
    public void fire(Consumer<T> call) {
        // Fabric's own Event fires through invoker(), not fire.
        List.copyOf(listeners).forEach(call);
    }
}
