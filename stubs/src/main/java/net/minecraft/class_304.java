// Stand-in for Minecraft 1.21.1 KeyBinding: held state and queued presses.
package net.minecraft;

public class class_304 {
    private final String field_1660;
    private boolean field_1653;
    public int field_1661;
    /**
     * Type, key code and category are dropped here; Minecraft keeps them.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) { field_1660 = translationKey; }
    public String method_1431() { return field_1660; }
    public boolean method_1434() { return field_1653; }
    public void method_23481(boolean pressed) { field_1653 = pressed; }
    public boolean method_1436() { if (field_1661 == 0) return false; field_1661--; return true; }
}
