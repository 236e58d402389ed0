// Stand-in for Minecraft 1.21.1 Camera: at the player's eyes, looking where the player looks.
package net.minecraft;

import org.joml.Vector3f;

public class class_4184 {
    private class_243 pos = class_243.field_1353;
    private final Vector3f horizontalPlane = new Vector3f(0, 0, 1);
    public void method_19321(class_1297 focused) { pos = focused.method_33571(); class_243 l = focused.method_5720(); horizontalPlane.set((float) l.field_1352, (float) l.field_1351, (float) l.field_1350); }
    public class_243 method_19326() { return pos; }
    public Vector3f method_19335() { return horizontalPlane; }
}
