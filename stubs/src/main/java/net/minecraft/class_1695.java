// Stand-in for Minecraft 1.21.1 MinecartEntity: a rideable minecart.
package net.minecraft;

public class class_1695 extends class_1688 {
    public class_1695(class_1299<?> type, class_1937 world) { super(type, world); }
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        if (player.method_21823() || method_5782()) return class_1269.field_5811;
        // Same answer on every side, unlike 1.21.1, which gives CONSUME on the server and SUCCESS
        // on clients.
        return player.method_5804(this) ? class_1269.field_5812 : class_1269.field_5811;
    }
    public class_1689 method_7518() { return class_1689.field_7674; }
    protected class_1792 method_7557() { return class_1802.field_8045; }
}
