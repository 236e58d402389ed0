// Stand-in for Minecraft 1.21.1 VertexConsumerProvider, with an Immediate that records each drawing under its layer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);
    class class_4598 implements class_4597 {
        public final List<String> drawn = new ArrayList<>();
        public class_4588 getBuffer(class_1921 layer) { return d -> drawn.add(d + " [" + layer + "]"); }
    }
}
