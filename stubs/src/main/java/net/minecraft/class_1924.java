// Stand-in for Minecraft 1.21.1 EntityView.
package net.minecraft;

public interface class_1924 {
}
