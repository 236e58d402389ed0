// Stand-in for Minecraft 1.21.1 TrackedData: a key into an entity's data tracker.
package net.minecraft;

public record class_2940<T>(int comp_1218, class_2941<T> comp_1219) {
}
