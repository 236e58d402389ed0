// Stand-in for Minecraft 1.21.1 ModelTransform: a pivot and rotation.
package net.minecraft;

public final class class_5603 {
    public static final class_5603 field_27701 = new class_5603(0, 0, 0, 0, 0, 0);
    final float pivotX, pivotY, pivotZ, pitch, yaw, roll;
    private class_5603(float pivotX, float pivotY, float pivotZ, float pitch, float yaw, float roll) { this.pivotX = pivotX; this.pivotY = pivotY; this.pivotZ = pivotZ; this.pitch = pitch; this.yaw = yaw; this.roll = roll; }
    /**
     * Minecraft's ModelTransform also builds rotated transforms, but this stub cannot.
     */
    public static class_5603 method_32090(float x, float y, float z) { return new class_5603(x, y, z, 0, 0, 0); }
}
