// Stand-in for Minecraft 1.21.1 WorldAccess.
package net.minecraft;

public interface class_1936 extends class_1922, class_1924, class_1945, class_4538 {
}
