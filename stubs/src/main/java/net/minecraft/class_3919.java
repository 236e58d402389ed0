// Stand-in for Minecraft 1.21.1 ArrayPropertyDelegate.
package net.minecraft;

public class class_3919 implements class_3913 {
    private final int[] data;
    public class_3919(int size) { data = new int[size]; }
    public int method_17390(int index) { return data[index]; }
    public void method_17391(int index, int value) { data[index] = value; }
    public int method_17389() { return data.length; }
}
