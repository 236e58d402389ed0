// Stand-in for Minecraft 1.21.1 ParticleTypes: smoke particles.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11237 = new class_2400("large_smoke");
}
