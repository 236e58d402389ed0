// Stand-in for Minecraft 1.21.1 EntityLike.
package net.minecraft;

public interface class_5568 {
}
