// Stand-in for Minecraft 1.21.1 Registries: the registries the mod reads and writes.
package net.minecraft;

public class class_7923 {
    public static final class_7922<class_2248> field_41175 = new class_2348<>();
    public static final class_7922<class_1792> field_41178 = new class_2348<>();
    public static final class_7922<class_1299<?>> field_41177 = new class_2348<>();
    public static final class_2378<class_3917<?>> field_41187 = new class_2370<>();
}
