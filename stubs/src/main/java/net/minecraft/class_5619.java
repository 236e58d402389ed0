// Stand-in for Minecraft 1.21.1 EntityRendererFactories: the renderer factory of each entity type.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5619 {
    public static final Map<class_1299<?>, class_5617<?>> RENDERER_FACTORIES = new LinkedHashMap<>();
    static {
        // Minecraft registers far more renderer factories than these two.
        method_32173(class_1299.field_6096, ctx -> new class_925<>(ctx, class_5602.MINECART));
        method_32173(class_1299.field_6080, ctx -> new class_925<>(ctx, class_5602.FURNACE_MINECART));
    }
    public static <T extends class_1297> void method_32173(class_1299<? extends T> type, class_5617<T> factory) { RENDERER_FACTORIES.put(type, factory); }
}
