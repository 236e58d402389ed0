// Stand-in for Minecraft 1.21.1 FurnaceMinecartEntity: burns fuel and pushes itself while lit.
package net.minecraft;

public class class_1696 extends class_1688 {
    private static final class_2940<Boolean> field_7740 = class_2945.method_12791(class_1696.class, class_2943.field_13323);
    private static final class_1856 field_7738 = class_1856.method_8091(class_1802.field_8713, class_1802.field_8665);
    private int field_7739;
    public double field_7737;
    public double field_7736;
    public class_1696(class_1299<? extends class_1696> type, class_1937 world) { super(type, world); }
    protected void method_5693(class_2945.class_9222 builder) { super.method_5693(builder); builder.method_56912(field_7740, false); }
    public class_1689 method_7518() { return class_1689.field_7679; }
    protected class_1792 method_7557() { return class_1802.field_8063; }
    public class_1799 method_31480() { return new class_1799(class_1802.field_8063); }
    public class_2680 method_7517() { return class_2246.field_10181.method_9564().method_11657(class_2383.field_11177, class_2350.field_11043); }
    protected double method_7504() { return 0.2; }
    protected boolean method_7565() { return field_6011.method_12789(field_7740); }
    protected void method_7564(boolean lit) { field_6011.method_12778(field_7740, lit); }
    public void method_5773() {
        super.method_5773();
        if (!method_37908().method_8608()) {
            if (field_7739 > 0) field_7739--;
            if (field_7739 <= 0) { field_7737 = 0.0; field_7736 = 0.0; }
            method_7564(field_7739 > 0);
        }
        // Smoke spawns on every lit tick here; Minecraft spawns it on about one tick in four.
        if (method_7565()) method_37908().method_8406(class_2398.field_11237, method_23317(), method_23318() + 0.8, method_23321(), 0.0, 0.0, 0.0);
    }
    protected void method_7525() {
        // Adds the raw push; Minecraft scales it to unit length and first damps velocity by 0.8.
        if (field_7737 * field_7737 + field_7736 * field_7736 > 1.0E-7) method_18799(method_18798().method_1031(field_7737, 0.0, field_7736));
        else method_18799(method_18798().method_18805(0.98, 0.0, 0.98));
        super.method_7525();
    }
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_6047();
        // Unlike here, Minecraft re-aims the push whenever fuel remains, even if none is added.
        if (!field_7738.test(stack) || field_7739 + 3600 > 32000) return class_1269.field_5811;
        if (!player.method_56992()) stack.method_7934(1);
        field_7739 += 3600;
        field_7737 = method_23317() - player.method_23317();
        field_7736 = method_23321() - player.method_23321();
        return class_1269.field_5812;
    }
    protected void method_5652(class_2487 nbt) { super.method_5652(nbt); nbt.method_10549("PushX", field_7737); nbt.method_10549("PushZ", field_7736); nbt.method_10569("Fuel", field_7739); }
    protected void method_5749(class_2487 nbt) { super.method_5749(nbt); field_7737 = nbt.method_10574("PushX"); field_7736 = nbt.method_10574("PushZ"); field_7739 = nbt.method_10550("Fuel"); }
}
