// Stand-in for Minecraft 1.21.1 Items: the vanilla items the mod and the console use.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8550 = register("bucket", new class_1792(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 field_8705 = register("water_bucket", new class_1792(new class_1792.class_1793().method_7896(field_8550).method_7889(1)));
    public static final class_1792 field_8187 = register("lava_bucket", new class_1792(new class_1792.class_1793().method_7896(field_8550).method_7889(1)));
    public static final class_1792 field_8713 = register("coal", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8665 = register("charcoal", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8118 = register("oak_planks", new class_1747(class_2246.field_10340, new class_1792.class_1793()));
    public static final class_1792 field_8600 = register("stick", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8865 = register("lever", new class_1747(class_2246.field_10363, new class_1792.class_1793()));
    public static final class_1792 field_8045 = register("minecart", new class_1808(class_1688.class_1689.field_7674, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8063 = register("furnace_minecart", new class_1808(class_1688.class_1689.field_7679, new class_1792.class_1793().method_7889(1)));
    private static class_1792 register(String id, class_1792 item) { return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", id), item); }
}
