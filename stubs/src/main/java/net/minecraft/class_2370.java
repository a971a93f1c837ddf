// Stand-in for the game's SimpleRegistry (class_2370): entries by id, and ids by entry. An id is taken once.
package net.minecraft;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class class_2370<T> implements class_7922<T> {
    private final Map<class_2960, T> byId = new HashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    @Override
    public synchronized void add(class_2960 id, T entry) {
        if (byId.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry");
        byId.put(id, entry);
        ids.put(entry, id);
    }

    @Override
    public T get(class_2960 id) {
        return byId.get(id);
    }

    @Override
    public class_2960 getId(T entry) {
        return ids.get(entry);
    }
}
