// Stand-in for Minecraft 1.21.1 EntityType: a factory, a size and a registry id.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = register("player", class_1300.<class_1657>method_5903((t, w) -> null, class_1311.field_17715).method_17687(0.6F, 1.8F));
    public static final class_1299<class_1542> field_6052 = register("item", class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25F, 0.25F));
    public static final class_1299<class_1695> field_6096 = register("minecart", class_1300.<class_1695>method_5903(class_1695::new, class_1311.field_17715).method_17687(0.98F, 0.7F));
    public static final class_1299<class_1696> field_6080 = register("furnace_minecart", class_1300.<class_1696>method_5903(class_1696::new, class_1311.field_17715).method_17687(0.98F, 0.7F));
    private static <T extends class_1297> class_1299<T> register(String id, class_1300<T> builder) { return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", id), builder.method_5905(id)); }
    private final class_4049<T> factory;
    final float width, height;
    private final String id;
    class_1299(class_4049<T> factory, float width, float height, String id) { this.factory = factory; this.width = width; this.height = height; this.id = id; }
    public T method_5883(class_1937 world) { return factory.create(this, world); }
    public String toString() { return String.valueOf(class_7923.field_41177.method_10221(this)); }
    @FunctionalInterface
    public interface class_4049<T extends class_1297> { T create(class_1299<T> type, class_1937 world); }
    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private float width = 0.6F, height = 1.8F;
        private class_1300(class_4049<T> factory) { this.factory = factory; }
        /**
         * The spawn group is ignored in this stub, unlike Minecraft, which keeps it on the built
         * type.
         */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) { return new class_1300<>(factory); }
        public class_1300<T> method_17687(float width, float height) { this.width = width; this.height = height; return this; }
        /**
         * Ignores the range here; Minecraft stores it as the type's tracking range.
         */
        public class_1300<T> method_27299(int range) { return this; }
        public class_1299<T> method_5905(String id) { return new class_1299<>(factory, width, height, id); }
    }
}
