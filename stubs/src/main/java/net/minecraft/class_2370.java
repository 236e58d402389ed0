// Stand-in for Minecraft 1.21.1 SimpleRegistry: values kept in registration order.
package net.minecraft;

import java.util.*;

public class class_2370<T> implements class_2378<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();
    /**
     * Never frozen, so late registrations succeed, unlike Minecraft.
     */
    void add(class_2960 id, T value) { if (byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id); ids.put(value, id); }
    public class_2960 method_10221(T value) { return ids.get(value); }
    public Optional<T> method_17966(class_2960 id) { return Optional.ofNullable(byId.get(id)); }
    public T method_10223(class_2960 id) { return byId.get(id); }
    public Set<class_2960> method_10235() { return byId.keySet(); }
    public Iterator<T> iterator() { return byId.values().iterator(); }
}
