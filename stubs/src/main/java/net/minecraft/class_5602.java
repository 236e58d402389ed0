// Stand-in for Minecraft 1.21.1 EntityModelLayers, with the model definitions of the vanilla layers used here.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class class_5602 {
    /**
     * Minecraft's EntityModelLayers holds only layer keys, not model definitions as this map does.
     */
    public static final Map<class_5601, Supplier<class_5607>> MODELS = new HashMap<>();
    public static final class_5601 field_27551 = register("double_chest_left", class_5602::chest);
    public static final class_5601 field_27552 = register("double_chest_right", class_5602::chest);
    static final class_5601 MINECART = register("minecart", () -> cart());
    static final class_5601 FURNACE_MINECART = register("furnace_minecart", () -> cart());
    private static class_5601 register(String id, Supplier<class_5607> model) { class_5601 layer = new class_5601(class_2960.method_60655("minecraft", id), "main"); MODELS.put(layer, model); return layer; }
    private static class_5607 chest() {
        class_5609 data = new class_5609();
        data.method_32111().method_32117("bottom", class_5606.method_32108().method_32101(0, 19).method_32097(0, 0, 1, 15, 10, 14), class_5603.field_27701);
        data.method_32111().method_32117("lid", class_5606.method_32108().method_32101(0, 0).method_32097(0, 0, 0, 15, 5, 14), class_5603.method_32090(0, 9, 1));
        data.method_32111().method_32117("lock", class_5606.method_32108().method_32101(0, 0).method_32097(15, -2, 14, 1, 4, 1), class_5603.method_32090(0, 8, 0));
        return class_5607.method_32110(data, 64, 64);
    }
    private static class_5607 cart() {
        class_5609 data = new class_5609();
        // The vanilla minecart model has separate front, back, left and right parts, while here
        // one sides part is all there is.
        data.method_32111().method_32117("bottom", class_5606.method_32108().method_32101(0, 10).method_32097(-10, -8, -1, 20, 16, 2), class_5603.field_27701);
        data.method_32111().method_32117("sides", class_5606.method_32108().method_32101(0, 0).method_32097(-8, -9, -1, 16, 8, 2), class_5603.field_27701);
        return class_5607.method_32110(data, 64, 32);
    }
}
