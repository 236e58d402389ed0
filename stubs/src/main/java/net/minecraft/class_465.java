// Stand-in for Minecraft 1.21.1 HandledScreen: a menu's screen, its slots and their clicks.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 implements class_3936<T> {
    protected final T field_2797;
    protected final class_2561 field_29347;
    protected int field_2776, field_2800, field_2792 = 176, field_2779 = 166, field_25267, field_25268, field_25269, field_25270;
    public class_465(T handler, class_1661 inventory, class_2561 title) { super(title); field_2797 = handler; field_29347 = class_2561.method_43471("container.inventory"); field_25267 = 8; field_25268 = 6; field_25269 = 8; field_25270 = field_2779 - 94; }
    public T method_17577() { return field_2797; }
    protected void method_25426() { field_2776 = (field_22789 - field_2792) / 2; field_2800 = (field_22790 - field_2779) / 2; }
    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(field_22793, field_22785, field_25267, field_25268, 0xFF404040, false);
        context.method_51439(field_22793, field_29347, field_25269, field_25270, 0xFF404040, false);
    }
    protected void method_2380(class_332 context, int x, int y) {}
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
        context.method_51448().method_22903();
        context.method_51448().method_46416(field_2776, field_2800, 0);
        // Only slots holding a stack are recorded, as a text line, where Minecraft draws every
        // slot and its item.
        for (class_1735 slot : field_2797.field_7761) if (slot.method_7681()) context.drawn.add("slot " + slot.field_7874 + " at " + (field_2776 + slot.field_7873) + "," + (field_2800 + slot.field_7872) + ": " + slot.method_7677());
        method_2388(context, mouseX, mouseY);
        context.method_51448().method_22909();
    }
    /**
     * Only reports whether the point lies over a slot, and nothing is clicked, unlike Minecraft,
     * which performs the slot click.
     */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_1735 slot : field_2797.field_7761) if (mouseX >= field_2776 + slot.field_7873 && mouseX < field_2776 + slot.field_7873 + 16 && mouseY >= field_2800 + slot.field_7872 && mouseY < field_2800 + slot.field_7872 + 16) return true;
        return false;
    }
}
