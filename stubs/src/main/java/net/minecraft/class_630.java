// Stand-in for Minecraft 1.21.1 ModelPart: records each part drawn, with its position, rotation and
// the texture region its cuboids sample.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Vector3f;

public final class class_630 {
    private final String name;
    private final List<float[]> cuboids;
    private final Map<String, class_630> children;
    public float field_3657, field_3656, field_3655, field_3654, field_3675, field_3674;
    public boolean field_3665 = true;
    String texels = "";
    public class_630(String name, List<float[]> cuboids, Map<String, class_630> children) { this.name = name; this.cuboids = cuboids; this.children = children; }
    public class_630 method_32086(String name) { class_630 c = children.get(name); if (c == null) throw new NoSuchElementException("Can't find part " + name); return c; }
    public void method_22698(class_4587 matrices, class_4588 vertices, int light, int overlay) { method_22699(matrices, vertices, light, overlay, -1); }
    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        if (!field_3665) return;
        matrices.method_22903();
        matrices.method_46416(field_3657 / 16.0F, field_3656 / 16.0F, field_3655 / 16.0F);
        if (field_3654 != 0 || field_3675 != 0 || field_3674 != 0) matrices.method_22907(new org.joml.Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        // Where Minecraft emits each cuboid's vertices, this records one line per part with its
        // origin, roll and texel note, and parts without cuboids record nothing but still
        // transform their children.
        if (!cuboids.isEmpty()) {
            Vector3f p = matrices.method_23760().method_23761().transformPosition(0, 0, 0, new Vector3f());
            vertices.record(String.format(java.util.Locale.ROOT, "part %s (%d cuboids) at %.2f %.2f %.2f roll %.2f %s", name, cuboids.size(), p.x, p.y, p.z, field_3674, texels));
        }
        for (class_630 c : children.values()) c.method_22699(matrices, vertices, light, overlay, color);
        matrices.method_22909();
    }
}
