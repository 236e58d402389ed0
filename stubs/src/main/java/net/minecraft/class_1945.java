// Stand-in for Minecraft 1.21.1 ModifiableWorld.
package net.minecraft;

public interface class_1945 {
}
