// Stand-in for Minecraft 1.21.1 CommandOutput.
package net.minecraft;

public interface class_2165 {
}
