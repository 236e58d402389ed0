// Stand-in for Minecraft 1.21.1 GameOptions: key bindings and the camera perspective.
package net.minecraft;

public class class_315 {
    public final class_304 field_1894 = key("key.forward", 87), field_1881 = key("key.back", 83), field_1913 = key("key.left", 65), field_1849 = key("key.right", 68);
    public final class_304 field_1903 = key("key.jump", 32), field_1832 = key("key.sneak", 340), field_1904 = key("key.use", 1);
    /**
     * Only these seven bindings plus the modded ones are listed, where Minecraft lists every
     * vanilla binding.
     */
    public class_304[] field_1839 = java.util.stream.Stream.concat(java.util.stream.Stream.of(field_1894, field_1881, field_1913, field_1849, field_1903, field_1832, field_1904), net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper.MODDED.stream()).toArray(class_304[]::new);
    private class_5498 perspective = class_5498.field_26664;
    private static class_304 key(String name, int code) { return new class_304(name, class_3675.class_307.field_1668, code, "key.categories.movement"); }
    public class_5498 method_31044() { return perspective; }
    public void method_31043(class_5498 perspective) { this.perspective = perspective; }
}
