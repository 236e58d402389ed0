// Stand-in for Minecraft 1.21.1 CustomPayload: a typed network payload.
package net.minecraft;

public interface class_8710 {
    class_9154<? extends class_8710> method_56479();
    record class_9154<T extends class_8710>(class_2960 comp_2242) {}
    /**
     * Public fields here; Minecraft makes this a record.
     */
    final class class_9155<B, T extends class_8710> {
        public final class_9154<T> id;
        public final class_9139<B, T> codec;
        public class_9155(class_9154<T> id, class_9139<B, T> codec) { this.id = id; this.codec = codec; }
    }
}
