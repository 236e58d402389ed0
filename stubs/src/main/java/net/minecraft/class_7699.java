// Stand-in for Minecraft 1.21.1 FeatureSet.
package net.minecraft;

public final class class_7699 {
}
