// Stand-in for Minecraft 1.21.1 EntityModelLayer.
package net.minecraft;

public record class_5601(class_2960 comp_2854, String comp_2855) {
    public String toString() { return comp_2854 + "#" + comp_2855; }
}
