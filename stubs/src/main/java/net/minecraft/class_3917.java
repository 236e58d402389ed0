// Stand-in for Minecraft 1.21.1 ScreenHandlerType: makes the client's copy of a menu.
package net.minecraft;

public class class_3917<T extends class_1703> {
    public static final class_3917<class_1707> field_17326 = register("generic_9x3", (id, inv) -> class_1707.method_19245(id, inv, new class_1277(27)));
    public static final class_3917<class_1707> field_17327 = register("generic_9x6", (id, inv) -> class_1707.method_19247(id, inv, new class_1277(54)));
    private final class_3918<T> factory;
    /**
     * The feature set is ignored here, unlike Minecraft, which keeps it to gate the menu type.
     */
    public class_3917(class_3918<T> factory, class_7699 features) { this.factory = factory; }
    public T method_17434(int syncId, class_1661 playerInventory) { return factory.create(syncId, playerInventory); }
    private static <T extends class_1703> class_3917<T> register(String id, class_3918<T> factory) { return class_2378.method_10230(class_7923.field_41187, class_2960.method_60655("minecraft", id), new class_3917<>(factory, class_7701.field_40182)); }
    @FunctionalInterface
    public interface class_3918<T extends class_1703> { T create(int syncId, class_1661 playerInventory); }
}
