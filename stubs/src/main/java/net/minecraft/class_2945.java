// Stand-in for Minecraft 1.21.1 DataTracker: tracked values an entity shares with the client.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    private static int nextId;
    private final Map<class_2940<?>, Object> entries;
    private class_2945(Map<class_2940<?>, Object> entries) { this.entries = entries; }
    /**
     * Ids come from one global counter and the owner class is ignored, unlike Minecraft, which
     * numbers ids within each entity class hierarchy.
     */
    public static <T> class_2940<T> method_12791(Class<? extends class_9221> owner, class_2941<T> handler) { return new class_2940<>(nextId++, handler); }
    public <T> T method_12789(class_2940<T> key) { if (!entries.containsKey(key)) throw new IllegalArgumentException("Data value id not registered " + key.comp_1218()); return (T) entries.get(key); }
    public <T> void method_12778(class_2940<T> key, T value) { method_12789(key); entries.put(key, value); }
    public static class class_9222 {
        private final Map<class_2940<?>, Object> entries = new HashMap<>();
        public class_9222(class_9221 entity) {}
        public <T> class_9222 method_56912(class_2940<T> key, T value) { if (entries.put(key, value) != null) throw new IllegalArgumentException("Duplicate id value for " + key.comp_1218()); return this; }
        public class_2945 method_56914() { return new class_2945(entries); }
    }
}
