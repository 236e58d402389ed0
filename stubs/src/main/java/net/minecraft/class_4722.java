// Stand-in for Minecraft 1.21.1 TexturedRenderLayers: the double chest sprites.
package net.minecraft;

public class class_4722 {
    private static final class_2960 CHEST_ATLAS = class_2960.method_60655("minecraft", "textures/atlas/chest.png");
    public static final class_4730 field_21721 = new class_4730(CHEST_ATLAS, class_2960.method_60655("minecraft", "entity/chest/normal_left"));
    public static final class_4730 field_21722 = new class_4730(CHEST_ATLAS, class_2960.method_60655("minecraft", "entity/chest/normal_right"));
}
