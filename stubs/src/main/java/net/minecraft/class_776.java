// Stand-in for Minecraft 1.21.1 BlockRenderManager: records each block model drawn and where.
package net.minecraft;

import org.joml.Vector3f;

public class class_776 {
    public void method_3353(class_2680 state, class_4587 matrices, class_4597 provider, int light, int overlay) {
        if (state.method_26215()) return;
        // Minecraft draws the model's quads here, but this records only the block's centre.
        Vector3f p = matrices.method_23760().method_23761().transformPosition(0.5F, 0.5F, 0.5F, new Vector3f());
        provider.getBuffer(class_1921.method_23576(class_2960.method_60655("minecraft", "textures/atlas/blocks.png"))).record(String.format(java.util.Locale.ROOT, "block %s centred at %.2f %.2f %.2f", state, p.x, p.y, p.z));
    }
}
