// Stand-in for Minecraft 1.21.1 LeverBlock: using it flips its powered state.
package net.minecraft;

public class class_2401 extends class_2341 {
    public static final class_2746 field_11265 = class_2746.method_11825("powered");
    public class_2401() { super(field_11007, field_11177, field_11265); }
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        world.method_8501(pos, state.method_11657(field_11265, !state.method_11654(field_11265)));
        // Pitch is always 0.6; Minecraft uses 0.5 when switching off.
        world.method_8396(null, pos, class_3417.field_14962, class_3419.field_15245, 0.3F, 0.6F);
        return class_1269.field_5812;
    }
}
