// Stand-in for Minecraft 1.21.1 ItemStack: an item, a count and its components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 implements class_9322 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);
    private final class_1792 item;
    private int count;
    /**
     * Starts empty; Minecraft stacks start from the item's default components.
     */
    private final Map<class_9331<?>, Object> components = new HashMap<>();
    public class_1799(class_1935 item) { this(item, 1); }
    public class_1799(class_1935 item, int count) { this.item = item.method_8389(); this.count = count; }
    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public boolean method_7960() { return this == field_8037 || item == class_1802.field_8162 || count <= 0; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7939(int count) { this.count = count; }
    public void method_7934(int amount) { count -= amount; }
    public void method_7933(int amount) { count += amount; }
    /**
     * Reads the item's limit, so a max stack size component on the stack is ignored, unlike
     * Minecraft.
     */
    public int method_7914() { return item.method_7882(); }
    public boolean method_31574(class_1792 item) { return method_7909() == item; }
    public class_1799 method_7972() { class_1799 c = method_7960() ? field_8037 : new class_1799(item, count); if (c != field_8037) c.components.putAll(components); return c; }
    public <T> T method_58694(class_9331<? extends T> type) { return (T) components.get(type); }
    public <T> T method_57379(class_9331<? super T> type, T value) { return (T) components.put(type, value); }
    public class_2561 method_7964() { class_2561 name = method_58694(class_9334.field_49631); return name != null ? name : class_2561.method_43471(item.method_7876()); }
    public static boolean method_31577(class_1799 a, class_1799 b) { return a.method_7909() == b.method_7909() && a.components.equals(b.components); }
    public String toString() { return method_7947() + " " + method_7909(); }
}
