// Stand-in for Minecraft 1.21.1 BlockItem: places its block on the face that was used.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;
    public class_1747(class_2248 block, class_1793 settings) { super(settings); this.block = block; }
    public class_1269 method_7884(class_1838 context) {
        context.method_8045().method_8501(context.method_8037().method_10084(), block.method_9564());
        if (context.method_8036() == null || !context.method_8036().method_56992()) context.method_8041().method_7934(1);
        return class_1269.field_5812;
    }
}
