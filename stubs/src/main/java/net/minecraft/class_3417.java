// Stand-in for Minecraft 1.21.1 SoundEvents: the sounds the mod plays.
package net.minecraft;

public class class_3417 {
    public static final class_6880<class_3414> field_14725 = class_6880.method_40223(of("block.note_block.chime"));
    public static final class_6880<class_3414> field_14862 = class_6880.method_40223(of("item.armor.equip_iron"));
    public static final class_3414 field_14784 = of("entity.minecart.riding");
    public static final class_3414 field_14834 = of("item.bucket.empty");
    public static final class_3414 field_14962 = of("block.lever.click");
    public static final class_3414 field_15006 = of("block.furnace.fire_crackle");
    public static final class_3414 field_24063 = of("block.chain.place");
    public static final class_3414 field_24065 = of("block.chain.break");
    /**
     * Not registered, unlike 1.21.1, which puts each in the sound event registry.
     */
    private static class_3414 of(String id) { return new class_3414(class_2960.method_60655("minecraft", id)); }
}
