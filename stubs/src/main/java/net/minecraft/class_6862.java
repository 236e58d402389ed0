// Stand-in for Minecraft 1.21.1 TagKey.
package net.minecraft;

public record class_6862<T>(class_2960 comp_327) {
}
