// Stand-in for Fabric API's Event (SpecCiv build; written from the mod's callers, not Fabric's code).
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Listeners of one event; the invoker calls them in the way the event combines their answers. */
public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    public Event(Function<List<T>, T> combine) { invoker = combine.apply(listeners); }

    public void register(T listener) { listeners.add(listener); }
    public T invoker() { return invoker; }
    public int listenerCount() { return listeners.size(); }
}
