// Stand-in for Minecraft 1.21.1 LivingEntity: body and head yaw.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    public float field_6283, field_6220, field_6259;
    protected class_1309(class_1299<?> type, class_1937 world) { super(type, world); }
    public void method_5636(float bodyYaw) { field_6283 = bodyYaw; }
    public void method_22862() { super.method_22862(); field_6220 = field_6283; field_6259 = method_5791(); }
}
