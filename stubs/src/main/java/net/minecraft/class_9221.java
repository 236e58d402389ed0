// Stand-in for Minecraft 1.21.1 DataTracked.
package net.minecraft;

public interface class_9221 {
}
