// Stand-in for Minecraft 1.21.1 Blocks: the blocks the mod and the console use.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248());
    public static final class_2248 field_10340 = register("stone", new class_2248());
    public static final class_2248 field_10167 = register("rail", new class_2442());
    public static final class_2248 field_10363 = register("lever", new class_2401());
    /**
     * A plain pillar here; Minecraft's chain also has a waterlogged property.
     */
    public static final class_2248 field_23985 = register("chain", new class_2465());
    public static final class_2248 field_10002 = register("redstone_block", new class_2248());
    public static final class_2248 field_10011 = register("blue_concrete", new class_2248());
    public static final class_2248 field_10058 = register("red_concrete", new class_2248());
    public static final class_2248 field_10458 = register("black_concrete", new class_2248());
    public static final class_2248 field_10576 = register("iron_bars", new class_2248());
    public static final class_2248 field_23869 = register("blackstone", new class_2248());
    /**
     * Facing only; Minecraft's furnace also has a lit property.
     */
    public static final class_2248 field_10181 = register("furnace", new class_2248(class_2383.field_11177));
    private static class_2248 register(String id, class_2248 block) { return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", id), block); }
}
