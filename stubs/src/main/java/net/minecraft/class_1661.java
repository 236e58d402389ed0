// Stand-in for Minecraft 1.21.1 PlayerInventory: 36 slots, slot 0 in the main hand.
package net.minecraft;

public class class_1661 implements class_1263 {
    public final class_1657 field_7546;
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public int field_7545;
    public class_1661(class_1657 player) { field_7546 = player; }
    public class_1799 method_7391() { return field_7547.get(field_7545); }
    /**
     * Only the 36 main slots here; Minecraft also counts four armor slots and the offhand, giving
     * 41.
     */
    public int method_5439() { return 36; }
    public class_1799 method_5438(int slot) { return field_7547.get(slot); }
    public void method_5447(int slot, class_1799 stack) { field_7547.set(slot, stack); }
    public class_1799 method_5434(int slot, int amount) { class_1799 s = field_7547.get(slot); class_1799 r = s.method_7972(); r.method_7939(Math.min(amount, s.method_7947())); s.method_7934(r.method_7947()); return r; }
    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            class_1799 s = field_7547.get(i);
            if (s.method_7960()) { field_7547.set(i, stack.method_7972()); stack.method_7939(0); }
            else if (class_1799.method_31577(s, stack)) { int n = Math.min(stack.method_7947(), s.method_7914() - s.method_7947()); s.method_7933(n); stack.method_7934(n); }
        }
        return stack.method_7960();
    }
}
