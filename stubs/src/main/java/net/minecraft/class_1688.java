// Stand-in for Minecraft 1.21.1 AbstractMinecartEntity: runs along rails by its velocity.
package net.minecraft;

import com.mojang.datafixers.util.Pair;

public abstract class class_1688 extends class_8836 {
    protected class_1688(class_1299<?> type, class_1937 world) { super(type, world); }
    protected void method_5693(class_2945.class_9222 builder) { super.method_5693(builder); }
    protected void method_5652(class_2487 nbt) {}
    protected void method_5749(class_2487 nbt) {}
    public abstract class_1689 method_7518();
    /**
     * Always the default block here; Minecraft returns a custom display block once one has been
     * set.
     */
    public class_2680 method_7519() { return method_7517(); }
    public class_2680 method_7517() { return class_2246.field_10124.method_9564(); }
    public class_1799 method_31480() { return new class_1799(method_7557()); }
    /**
     * Fixed at 0.4 here; Minecraft drops it to 0.2 while the cart touches water.
     */
    protected double method_7504() { return 0.4; }
    public static class_1688 method_7523(class_3218 world, double x, double y, double z, class_1689 type, class_1799 stack, class_1657 player) {
        // Any type but furnace yields a plain minecart here, and the stack and player go unused;
        // Minecraft builds a cart for each type and copies the stack's data, such as a custom
        // name, onto it.
        class_1688 cart = type == class_1689.field_7679 ? new class_1696(class_1299.field_6080, world) : new class_1695(class_1299.field_6096, world);
        cart.method_5814(x, y, z);
        cart.method_22862();
        return cart;
    }
    public static Pair<class_2382, class_2382> method_22864(class_2768 shape) {
        class_2382 n = new class_2382(0, 0, -1), s = new class_2382(0, 0, 1), w = new class_2382(-1, 0, 0), e = new class_2382(1, 0, 0);
        return switch (shape) {
            case field_12665 -> Pair.of(n, s);
            case field_12674 -> Pair.of(w, e);
            case field_12667 -> Pair.of(new class_2382(-1, -1, 0), e);
            case field_12666 -> Pair.of(w, new class_2382(1, -1, 0));
            case field_12670 -> Pair.of(n, new class_2382(0, -1, 1));
            case field_12668 -> Pair.of(new class_2382(0, -1, -1), s);
            case field_12664 -> Pair.of(s, e);
            case field_12671 -> Pair.of(s, w);
            case field_12672 -> Pair.of(n, w);
            case field_12663 -> Pair.of(n, e);
        };
    }
    private class_2338 railAt(class_243 p) {
        class_2338 pos = class_2338.method_49637(p.field_1352, p.field_1351, p.field_1350);
        return class_2241.method_9476(method_37908().method_8320(pos)) ? pos : class_2241.method_9476(method_37908().method_8320(pos.method_10074())) ? pos.method_10074() : null;
    }
    private static class_2768 shape(class_2680 state) { return state.method_11654(((class_2241) state.method_26204()).method_9474()); }
    public class_243 method_7508(double x, double y, double z) {
        class_2338 pos = railAt(new class_243(x, y, z));
        return pos == null ? null : pointAt(pos, shape(method_37908().method_8320(pos)), progress(pos, shape(method_37908().method_8320(pos)), x, z));
    }
    private static double progress(class_2338 pos, class_2768 shape, double x, double z) {
        Pair<class_2382, class_2382> ex = method_22864(shape);
        double ax = pos.method_10263() + 0.5 + ex.getFirst().method_10263() * 0.5, az = pos.method_10260() + 0.5 + ex.getFirst().method_10260() * 0.5;
        double dx = (ex.getSecond().method_10263() - ex.getFirst().method_10263()) * 0.5, dz = (ex.getSecond().method_10260() - ex.getFirst().method_10260()) * 0.5;
        return class_3532.method_15350(((x - ax) * dx + (z - az) * dz) / (dx * dx + dz * dz), 0.0, 1.0);
    }
    private static class_243 pointAt(class_2338 pos, class_2768 shape, double t) {
        Pair<class_2382, class_2382> ex = method_22864(shape);
        class_2382 a = ex.getFirst(), b = ex.getSecond();
        double h = !shape.method_11897() ? 0 : a.method_10264() < 0 ? t : 1 - t;
        return new class_243(pos.method_10263() + 0.5 + (a.method_10263() + (b.method_10263() - a.method_10263()) * t) * 0.5, pos.method_10264() + 0.0625 + h,
            pos.method_10260() + 0.5 + (a.method_10260() + (b.method_10260() - a.method_10260()) * t) * 0.5);
    }
    public void method_5773() {
        super.method_5773();
        if (method_37908().method_8608()) return;
        class_243 before = method_19538();
        class_2338 rail = railAt(before);
        if (rail != null) method_7513(rail, method_37908().method_8320(rail));
        else {
            boolean grounded = method_24828();
            method_18799(method_18798().method_18805(grounded ? 0.5 : 0.95, grounded ? 0 : 1, grounded ? 0.5 : 0.95).method_1031(0, grounded ? 0 : -0.04, 0));
            method_5784(class_1313.field_6308, method_18798());
            if (grounded) method_23327(method_23317(), Math.floor(method_23318() + 1.0E-3), method_23321());
        }
        class_243 moved = method_19538().method_1020(before);
        if (moved.method_37268() > 1.0E-8) {
            float target = (float) Math.toDegrees(Math.atan2(-moved.field_1352, moved.field_1350));
            if (Math.abs(class_3532.method_15393(target - method_36454())) > 90.0F) target += 180.0F;
            method_36456(class_3532.method_15393(target));
        }
    }
    /**
     * Powered rails give no boost or braking here, unlike Minecraft's rail movement.
     */
    protected void method_7513(class_2338 pos, class_2680 state) {
        class_2768 shape = shape(state);
        Pair<class_2382, class_2382> ex = method_22864(shape);
        double dx = ex.getSecond().method_10263() - ex.getFirst().method_10263(), dz = ex.getSecond().method_10260() - ex.getFirst().method_10260(), len = Math.sqrt(dx * dx + dz * dz);
        double along = (method_18798().field_1352 * dx + method_18798().field_1350 * dz) / len;
        if (shape.method_11897()) along += ex.getFirst().method_10264() < 0 ? -0.0078125 : 0.0078125;
        method_18800(dx / len * along, 0, dz / len * along);
        method_7525();
        along = class_3532.method_15350((method_18798().field_1352 * dx + method_18798().field_1350 * dz) / len, -method_7504(), method_7504());
        int sign = along >= 0 ? 1 : -1;
        double remaining = Math.abs(along), t = progress(pos, shape, method_23317(), method_23321());
        for (int step = 0; step < 8; step++) {
            ex = method_22864(shape);
            double segment = shape.ordinal() >= 6 ? Math.sqrt(0.5) : 1.0, next = t + sign * remaining / segment;
            if (next >= 0 && next <= 1) { t = next; remaining = 0; break; }
            remaining -= (sign > 0 ? 1 - t : t) * segment;
            class_2382 exit = sign > 0 ? ex.getSecond() : ex.getFirst();
            boolean uphill = shape.method_11897() && exit.method_10264() == 0;
            class_2338 found = null;
            for (int dy : uphill ? new int[] {1, 0, -1} : new int[] {0, -1, 1}) {
                class_2338 c = pos.method_10069(exit.method_10263(), dy, exit.method_10260());
                class_2680 s = method_37908().method_8320(c);
                if (!class_2241.method_9476(s)) continue;
                Pair<class_2382, class_2382> e2 = method_22864(shape(s));
                if (back(e2.getFirst(), exit) || back(e2.getSecond(), exit)) { found = c; break; }
            }
            if (found == null) { t = sign > 0 ? 0.999 : 0.001; remaining = 0; sign = 0; break; }
            pos = found;
            shape = shape(method_37908().method_8320(found));
            sign = back(method_22864(shape).getFirst(), exit) ? 1 : -1;
            t = sign > 0 ? 0 : 1;
        }
        method_33574(pointAt(pos, shape, t));
        ex = method_22864(shape);
        dx = ex.getSecond().method_10263() - ex.getFirst().method_10263();
        dz = ex.getSecond().method_10260() - ex.getFirst().method_10260();
        len = Math.sqrt(dx * dx + dz * dz);
        double speed = sign == 0 ? 0 : Math.abs(along) * sign;
        method_18800(dx / len * speed, 0, dz / len * speed);
    }
    private static boolean back(class_2382 exit, class_2382 from) { return exit.method_10263() == -from.method_10263() && exit.method_10260() == -from.method_10260(); }
    protected void method_7525() {
        // Minecraft also multiplies the velocity by 0.95 while the cart is in water; this stub
        // does not.
        double f = method_5782() ? 0.997 : 0.96;
        method_18799(method_18798().method_18805(f, 0.0, f));
    }
    public enum class_1689 { field_7674, field_7678, field_7679 }
}
