// Stand-in for Minecraft 1.21.1 ItemEntity: a dropped stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    public class_1542(class_1299<? extends class_1542> type, class_1937 world) { super(type, world); }
    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) { this(class_1299.field_6052, world); method_5814(x, y, z); this.stack = stack; }
    public class_1799 method_6983() { return stack; }
    protected void method_5693(class_2945.class_9222 builder) {}
    /**
     * Saves only item id and count; Minecraft saves the whole stack, age, health and pickup delay.
     */
    protected void method_5652(class_2487 nbt) { nbt.method_10582("Item", stack.method_7909().toString()); nbt.method_10569("Count", stack.method_7947()); }
    protected void method_5749(class_2487 nbt) { stack = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(nbt.method_10558("Item"))), nbt.method_10550("Count")); }
    public String toString() { return stack.toString(); }
}
