// Stand-in for Minecraft 1.21.1 Frustum.
package net.minecraft;

public class class_4604 {
}
