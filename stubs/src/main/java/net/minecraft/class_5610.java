// Stand-in for Minecraft 1.21.1 ModelPartData: a part definition with named children.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_5610 {
    private final String name;
    private final List<float[]> cuboids;
    private final class_5603 transform;
    private final Map<String, class_5610> children = new LinkedHashMap<>();
    class_5610(String name, List<float[]> cuboids, class_5603 transform) { this.name = name; this.cuboids = cuboids; this.transform = transform; }
    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) { class_5610 c = new class_5610(name, new ArrayList<>(builder.cuboids), transform); children.put(name, c); return c; }
    public class_630 method_32112(int textureWidth, int textureHeight) {
        Map<String, class_630> parts = new LinkedHashMap<>();
        children.forEach((n, c) -> parts.put(n, c.method_32112(textureWidth, textureHeight)));
        class_630 part = new class_630(name, cuboids, parts);
        float u = 0, v = 0;
        // Unlike Minecraft, this notes the furthest texel a box UV layout reaches, u+2(x+z) by
        // v+y+z, so a chest bottom at 0,19 sized 15,10,14 gives 58 43.
        for (float[] c : cuboids) { u = Math.max(u, c[6] + 2 * (c[3] + c[5])); v = Math.max(v, c[7] + c[4] + c[5]); }
        part.texels = String.format(java.util.Locale.ROOT, "texels to %.0f %.0f of %d %d", u, v, textureWidth, textureHeight);
        part.field_3657 = transform.pivotX; part.field_3656 = transform.pivotY; part.field_3655 = transform.pivotZ;
        part.field_3654 = transform.pitch; part.field_3675 = transform.yaw; part.field_3674 = transform.roll;
        return part;
    }
}
