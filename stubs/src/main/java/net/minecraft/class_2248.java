// Stand-in for Minecraft 1.21.1 Block: its properties, default state, tags and use.
package net.minecraft;

import java.util.*;

public class class_2248 extends class_4970 implements class_1935 {
    final Set<class_6862<class_2248>> tags = new HashSet<>();
    private final class_2680 defaultState;
    public class_2248(class_2769<?>... properties) {
        Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
        // Each property defaults to its first value, so a lever starts on the floor, not on the
        // wall as in Minecraft.
        for (class_2769<?> p : properties) values.put(p, p.method_11898().get(0));
        defaultState = new class_2680(this, values);
    }
    public class_2248 tag(class_6862<class_2248> tag) { tags.add(tag); return this; }
    public final class_2680 method_9564() { return defaultState; }
    public class_1792 method_8389() { return class_7923.field_41178.method_17966(class_7923.field_41175.method_10221(this)).orElse(class_1802.field_8162); }
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) { return class_1269.field_5811; }
    public String toString() { return String.valueOf(class_7923.field_41175.method_10221(this)); }
}
