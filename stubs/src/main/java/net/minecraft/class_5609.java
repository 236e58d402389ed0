// Stand-in for Minecraft 1.21.1 ModelData.
package net.minecraft;

public class class_5609 {
    private final class_5610 root = new class_5610("root", new java.util.ArrayList<>(), class_5603.field_27701);
    public class_5610 method_32111() { return root; }
}
