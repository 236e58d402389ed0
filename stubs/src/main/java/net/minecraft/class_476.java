// Stand-in for Minecraft 1.21.1 GenericContainerScreen: rows of storage slots.
package net.minecraft;

public class class_476 extends class_465<class_1707> {
    /**
     * Height is 72 less than Minecraft's, which is 114 plus 18 for each row.
     */
    public class_476(class_1707 handler, class_1661 inventory, class_2561 title) { super(handler, inventory, title); field_2779 = 114 + handler.field_7761.size() / 9 * 18 - 72; field_25270 = field_2779 - 94; }
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) { context.method_25302(class_2960.method_60655("minecraft", "textures/gui/container/generic_54.png"), field_2776, field_2800, 0, 0, field_2792, field_2779); }
}
