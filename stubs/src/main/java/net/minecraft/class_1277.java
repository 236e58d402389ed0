// Stand-in for Minecraft 1.21.1 SimpleInventory.
package net.minecraft;

public class class_1277 implements class_1263 {
    private final class_2371<class_1799> stacks;
    public class_1277(int size) { stacks = class_2371.method_10213(size, class_1799.field_8037); }
    public int method_5439() { return stacks.size(); }
    public class_1799 method_5438(int slot) { return stacks.get(slot); }
    /**
     * Skips method_5431 here, which Minecraft's SimpleInventory calls after setting.
     */
    public void method_5447(int slot, class_1799 stack) { stacks.set(slot, stack); }
    public class_1799 method_5434(int slot, int amount) { class_1799 s = stacks.get(slot); class_1799 r = s.method_7972(); r.method_7939(Math.min(amount, s.method_7947())); s.method_7934(r.method_7947()); return r; }
}
