// Stand-in for Minecraft 1.21.1 VertexConsumer: records what is drawn into it.
package net.minecraft;

public interface class_4588 {
    void record(String drawing);
}
