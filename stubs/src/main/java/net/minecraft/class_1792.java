// Stand-in for Minecraft 1.21.1 Item.
package net.minecraft;

public class class_1792 implements class_1935 {
    private final int maxCount;
    private final class_1792 recipeRemainder;
    public class_1792(class_1793 settings) { maxCount = settings.maxCount; recipeRemainder = settings.recipeRemainder; }
    public class_1792 method_8389() { return this; }
    public int method_7882() { return maxCount; }
    public class_1792 method_7858() { return recipeRemainder; }
    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }
    /**
     * Slashes stay in the path, unlike 1.21.1, which turns them into dots.
     */
    public String method_7876() { class_2960 id = class_7923.field_41178.method_10221(this); return "item." + id.method_12836() + "." + id.method_12832(); }
    public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }
    public static class class_1793 {
        int maxCount = 64;
        class_1792 recipeRemainder;
        public class_1793 method_7889(int count) { maxCount = count; return this; }
        public class_1793 method_7896(class_1792 remainder) { recipeRemainder = remainder; return this; }
    }
}
