// Stand-in for Minecraft 1.21.1 NbtCompound: a map of named values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 implements class_2520 {
    /**
     * Values are held as plain Java objects, not as NBT elements as in Minecraft.
     */
    private final Map<String, Object> entries = new LinkedHashMap<>();
    private <T> T get(String key, Class<T> type, T fallback) { Object v = entries.get(key); return type.isInstance(v) ? type.cast(v) : fallback; }
    public boolean method_10545(String key) { return entries.containsKey(key); }
    public void method_10582(String key, String value) { entries.put(key, value); }
    public String method_10558(String key) { return get(key, String.class, ""); }
    public void method_10569(String key, int value) { entries.put(key, value); }
    public int method_10550(String key) { return get(key, Number.class, 0).intValue(); }
    public void method_10548(String key, float value) { entries.put(key, value); }
    public float method_10583(String key) { return get(key, Number.class, 0).floatValue(); }
    public void method_10549(String key, double value) { entries.put(key, value); }
    public double method_10574(String key) { return get(key, Number.class, 0).doubleValue(); }
    public void method_10556(String key, boolean value) { entries.put(key, (byte) (value ? 1 : 0)); }
    public boolean method_10577(String key) { return get(key, Number.class, 0).byteValue() != 0; }
    /**
     * Stores the UUID object itself; Minecraft stores a four-int array.
     */
    public void method_25927(String key, UUID value) { entries.put(key, value); }
    public boolean method_25928(String key) { return entries.get(key) instanceof UUID; }
    public UUID method_25926(String key) { if (!method_25928(key)) throw new IllegalArgumentException("Expected UUID-Tag under " + key); return (UUID) entries.get(key); }
    public class_2520 method_10566(String key, class_2520 value) { return (class_2520) entries.put(key, value); }
    public class_2487 method_10562(String key) { return get(key, class_2487.class, new class_2487()); }
    public String toString() { return entries.toString(); }
}
