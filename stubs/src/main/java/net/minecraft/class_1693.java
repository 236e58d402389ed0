// Stand-in for Minecraft 1.21.1 StorageMinecartEntity: a minecart with an inventory and a menu.
package net.minecraft;

public abstract class class_1693 extends class_1688 implements class_7265 {
    protected class_1693(class_1299<?> type, class_1937 world) { super(type, world); }
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return method_42284(player); }
    protected abstract class_1703 method_17357(int syncId, class_1661 playerInventory);
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) { return method_17357(syncId, playerInventory); }
    public void method_7516(class_1282 source) { super.method_7516(source); method_42283(source, method_37908(), this); }
    public class_1799 method_5438(int slot) { return method_42278().get(slot); }
    public void method_5447(int slot, class_1799 stack) { method_42278().set(slot, stack); }
    public class_1799 method_5434(int slot, int amount) { class_1799 s = method_42278().get(slot); class_1799 r = s.method_7972(); r.method_7939(Math.min(amount, s.method_7947())); s.method_7934(r.method_7947()); return r; }
    /**
     * Slots are saved as count and id strings, one tag per slot; Minecraft writes an Items list
     * plus any loot table.
     */
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        for (int i = 0; i < method_42278().size(); i++) if (!method_5438(i).method_7960()) nbt.method_10582("Slot" + i, method_5438(i).method_7947() + " " + method_5438(i).method_7909());
    }
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        for (int i = 0; i < method_42278().size(); i++) if (nbt.method_10545("Slot" + i)) { String[] s = nbt.method_10558("Slot" + i).split(" "); method_5447(i, new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(s[1])), Integer.parseInt(s[0]))); }
    }
}
