// Stand-in for Minecraft 1.21.1 Util: the monotonic millisecond clock.
package net.minecraft;

public class class_156 {
    public static long method_658() { return System.nanoTime() / 1_000_000L; }
}
