// Stand-in for Minecraft 1.21.1 BlockFace.
package net.minecraft;

public enum class_2738 {
    field_12475, field_12471, field_12473;
    public String toString() { return new String[] {"floor", "wall", "ceiling"}[ordinal()]; }
}
