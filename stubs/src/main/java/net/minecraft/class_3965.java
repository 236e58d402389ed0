// Stand-in for Minecraft 1.21.1 BlockHitResult.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2350 side;
    private final class_2338 blockPos;
    private final boolean missed;
    /**
     * The inside-block flag is dropped here; Minecraft keeps it.
     */
    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) { this(false, pos, side, blockPos); }
    private class_3965(boolean missed, class_243 pos, class_2350 side, class_2338 blockPos) { super(pos); this.missed = missed; this.side = side; this.blockPos = blockPos; }
    public static class_3965 method_17778(class_243 pos, class_2350 side, class_2338 blockPos) { return new class_3965(true, pos, side, blockPos); }
    public class_2338 method_17777() { return blockPos; }
    public class_240 method_17783() { return missed ? class_240.field_1333 : class_240.field_1332; }
}
