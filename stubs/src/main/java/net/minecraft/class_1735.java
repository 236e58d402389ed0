// Stand-in for Minecraft 1.21.1 Slot: one inventory index shown at a position in a menu.
package net.minecraft;

public class class_1735 {
    final int field_7875;
    public final class_1263 field_7871;
    public int field_7874;
    public final int field_7873, field_7872;
    public class_1735(class_1263 inventory, int index, int x, int y) { field_7871 = inventory; field_7875 = index; field_7873 = x; field_7872 = y; }
    public class_1799 method_7677() { return field_7871.method_5438(field_7875); }
    public boolean method_7681() { return !method_7677().method_7960(); }
    public boolean method_7680(class_1799 stack) { return true; }
    public void method_7673(class_1799 stack) { field_7871.method_5447(field_7875, stack); method_7668(); }
    public void method_7668() { field_7871.method_5431(); }
    /**
     * Uses the item's limit only; Minecraft also caps it by the inventory's per-stack maximum.
     */
    public int method_7676(class_1799 stack) { return stack.method_7914(); }
}
