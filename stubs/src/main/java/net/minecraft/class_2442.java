// Stand-in for Minecraft 1.21.1 RailBlock: a rail with any of the ten shapes.
package net.minecraft;

public class class_2442 extends class_2241 {
    public static final class_2754<class_2768> field_11369 = class_2754.method_11850("shape", class_2768.class);
    public class_2442() { super(field_11369); }
    public class_2769<class_2768> method_9474() { return field_11369; }
}
