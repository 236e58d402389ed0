// Stand-in for Minecraft 1.21.1 Nameable.
package net.minecraft;

public interface class_1275 {
    class_2561 method_5797();
    boolean method_16914();
}
