// Stand-in for Minecraft 1.21.1 WallMountedBlock.
package net.minecraft;

public abstract class class_2341 extends class_2383 {
    public static final class_2754<class_2738> field_11007 = class_2754.method_11850("face", class_2738.class);
    protected class_2341(class_2769<?>... properties) { super(properties); }
}
