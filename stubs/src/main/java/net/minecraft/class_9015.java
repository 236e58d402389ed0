// Stand-in for Minecraft 1.21.1 ScoreHolder.
package net.minecraft;

public interface class_9015 {
}
