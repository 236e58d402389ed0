// Stand-in for Minecraft 1.21.1 MathHelper: the static helpers the mod calls.
package net.minecraft;

public class class_3532 {
    /**
     * Exact Math.atan2, where 1.21.1 uses a table-based approximation.
     */
    public static double method_15349(double y, double x) { return Math.atan2(y, x); }
    public static float method_15363(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static double method_15350(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static float method_15393(float d) { float r = d % 360.0F; if (r >= 180.0F) r -= 360.0F; if (r < -180.0F) r += 360.0F; return r; }
    public static float method_15356(float a, float b) { return Math.abs(method_15393(b - a)); }
    public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); }
    public static double method_16436(double delta, double start, double end) { return start + delta * (end - start); }
}
