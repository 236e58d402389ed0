// Stand-in for Minecraft 1.21.1 PillarBlock.
package net.minecraft;

public class class_2465 extends class_2248 {
    public static final class_2754<class_2350.class_2351> field_11459 = class_2754.method_11850("axis", class_2350.class_2351.class);
    public class_2465() { super(field_11459); }
}
