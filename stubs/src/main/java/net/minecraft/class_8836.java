// Stand-in for Minecraft 1.21.1 VehicleEntity: broken by hits, dropping its item.
package net.minecraft;

public abstract class class_8836 extends class_1297 {
    protected class_8836(class_1299<?> type, class_1937 world) { super(type, world); }
    protected void method_5693(class_2945.class_9222 builder) {}
    protected abstract class_1792 method_7557();
    public boolean method_5643(class_1282 source, float amount) {
        if (method_31481()) return false;
        // One hit breaks it here, whereas Minecraft adds up hit damage first, except in creative.
        if (source.method_5529() instanceof class_1657 p && p.method_31549().field_7477) method_31472();
        else method_7516(source);
        return true;
    }
    public void method_7516(class_1282 source) {
        method_5768();
        class_1792 item = method_7557();
        if (item != class_1802.field_8162) method_37908().method_8649(new class_1542(method_37908(), method_23317(), method_23318(), method_23321(), new class_1799(item)));
    }
}
