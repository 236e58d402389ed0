// Stand-in for Minecraft 1.21.1 State: an owner with property values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_2688<O, S> {
    protected final O field_24739;
    protected final Map<class_2769<?>, Comparable<?>> values;
    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> values) { this.field_24739 = owner; this.values = values; }
    protected abstract S copy(Map<class_2769<?>, Comparable<?>> values);
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property.method_11899() + " as it does not exist in " + field_24739);
        return (T) v;
    }
    /**
     * Accepts values outside the property's allowed list and returns a new object on each call,
     * where Minecraft returns one shared state, so compare states with equals.
     */
    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property.method_11899() + " as it does not exist in " + field_24739);
        Map<class_2769<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        return copy(copy);
    }
    public boolean equals(Object o) { return o instanceof class_2688<?, ?> s && s.field_24739 == field_24739 && s.values.equals(values); }
    public int hashCode() { return field_24739.hashCode() * 31 + values.hashCode(); }
    public String toString() {
        StringBuilder b = new StringBuilder(String.valueOf(field_24739));
        if (!values.isEmpty()) { b.append('['); values.forEach((k, v) -> b.append(k.method_11899()).append('=').append(v).append(',')); b.setCharAt(b.length() - 1, ']'); }
        return b.toString();
    }
}
