// Stand-in for Fabric API's Event: the handlers in the order registered; the host calls them.
package net.fabricmc.fabric.api.event;

import java.util.*;

public class Event<T> {
    public final List<T> handlers = new ArrayList<>();
    public void register(T handler) { handlers.add(handler); }
}
