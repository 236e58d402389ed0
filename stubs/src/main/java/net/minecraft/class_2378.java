// Stand-in for Minecraft 1.21.1 Registry: ids to values and back.
package net.minecraft;

import java.util.Optional;
import java.util.Set;

public interface class_2378<T> extends Iterable<T> {
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) { ((class_2370<V>) registry).add(id, value); return value; }
    class_2960 method_10221(T value);
    Optional<T> method_17966(class_2960 id);
    T method_10223(class_2960 id);
    Set<class_2960> method_10235();
}
