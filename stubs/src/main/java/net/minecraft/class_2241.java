// Stand-in for Minecraft 1.21.1 AbstractRailBlock.
package net.minecraft;

public abstract class class_2241 extends class_2248 {
    /**
     * Tags itself as rail; Minecraft loads tags from data.
     */
    protected class_2241(class_2769<?>... properties) { super(properties); tag(class_3481.field_15463); }
    public static boolean method_9476(class_2680 state) { return state.method_26164(class_3481.field_15463); }
    public abstract class_2769<class_2768> method_9474();
}
