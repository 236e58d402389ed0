// Stand-in for Minecraft 1.21.1 GameEvent, with its Emitter.
package net.minecraft;

public record class_5712(int comp_2185) {
    public static final class_6880<class_5712> field_28738 = class_6880.method_40223(new class_5712(16));
    public record class_7397(class_1297 comp_713, class_2680 comp_714) {
        public static class_7397 method_43286(class_1297 source, class_2680 state) { return new class_7397(source, state); }
    }
}
