// Stand-in for Minecraft 1.21.1 MinecartItem: places its minecart on a rail.
package net.minecraft;

public class class_1808 extends class_1792 {
    private final class_1688.class_1689 field_8897;
    public class_1808(class_1688.class_1689 type, class_1793 settings) { super(settings); field_8897 = type; }
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 state = world.method_8320(pos);
        if (!state.method_26164(class_3481.field_15463)) return class_1269.field_5814;
        if (world instanceof class_3218 server) {
            double up = state.method_11654(((class_2241) state.method_26204()).method_9474()).method_11897() ? 0.5 : 0.0;
            server.method_8649(class_1688.method_7523(server, pos.method_10263() + 0.5, pos.method_10264() + 0.0625 + up, pos.method_10260() + 0.5, field_8897, context.method_8041(), context.method_8036()));
        }
        if (context.method_8036() == null || !context.method_8036().method_56992()) context.method_8041().method_7934(1);
        // Same result on both sides and no placement game event, unlike Minecraft, which varies
        // the result by side and emits one.
        return class_1269.field_5812;
    }
}
