// Stand-in for Minecraft 1.21.1 HandledScreens: the screen factory of each menu type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();
    static { method_17542(class_3917.field_17326, class_476::new); method_17542(class_3917.field_17327, class_476::new); }
    public static <M extends class_1703, U extends class_437 & class_3936<M>> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) { PROVIDERS.put(type, provider); }
    public static <T extends class_1703> void method_17541(class_3917<T> type, class_310 client, int id, class_2561 title) {
        class_3930<T, ?> provider = (class_3930<T, ?>) PROVIDERS.get(type);
        // A missing provider throws here, unlike Minecraft, which logs a warning and opens no
        // screen.
        if (provider == null) throw new IllegalStateException("Failed to create screen for menu type: " + class_7923.field_41187.method_10221(type));
        client.method_1507(provider.create(type.method_17434(id, client.field_1724.method_31548()), client.field_1724.method_31548(), title));
    }
    @FunctionalInterface
    public interface class_3930<T extends class_1703, U extends class_437 & class_3936<T>> { U create(T handler, class_1661 inventory, class_2561 title); }
}
