// Stand-in for Minecraft 1.21.1 Ingredient: a set of accepted items.
package net.minecraft;

import java.util.Set;
import java.util.function.Predicate;

public final class class_1856 implements Predicate<class_1799> {
    private final Set<class_1792> items;
    private class_1856(Set<class_1792> items) { this.items = items; }
    /**
     * Naming an item twice throws here via Set.of; Minecraft accepts repeats.
     */
    public static class_1856 method_8091(class_1935... items) { return new class_1856(Set.of(java.util.Arrays.stream(items).map(class_1935::method_8389).toArray(class_1792[]::new))); }
    public boolean test(class_1799 stack) { return stack != null && items.contains(stack.method_7909()); }
}
