// Stand-in for Minecraft 1.21.1 PlayerEntity: inventory, abilities and the open menu.
package net.minecraft;

import java.util.OptionalInt;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    public class_1703 field_7512;
    protected class_1657(class_1937 world) { super(class_1299.field_6097, world); }
    public class_1661 method_31548() { return inventory; }
    public class_1656 method_31549() { return abilities; }
    public boolean method_56992() { return abilities.field_7477; }
    public class_1799 method_6047() { return inventory.method_7391(); }
    public OptionalInt method_17355(class_3908 factory) { return OptionalInt.empty(); }
    public boolean method_21823() { return method_5715(); }
    public double method_55754() { return 4.5; }
    public void method_5773() { if (field_7512 != null && !field_7512.method_7597(this)) method_7346(); }
    /**
     * Leaves the field null here, where Minecraft falls back to the player's own inventory menu.
     */
    public void method_7346() { if (field_7512 != null) field_7512.method_7595(this); field_7512 = null; }
    protected void method_5693(class_2945.class_9222 builder) {}
    protected void method_5652(class_2487 nbt) {}
    protected void method_5749(class_2487 nbt) {}
}
