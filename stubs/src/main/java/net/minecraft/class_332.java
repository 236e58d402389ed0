// Stand-in for Minecraft 1.21.1 DrawContext: records each fill, text and texture drawn, with position and colour.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Vector3f;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();
    private final class_4587 matrices = new class_4587();
    public class_4587 method_51448() { return matrices; }
    private String at(int x, int y) { Vector3f p = matrices.method_23760().method_23761().transformPosition(x, y, 0, new Vector3f()); return Math.round(p.x) + "," + Math.round(p.y); }
    /**
     * Width and height are recorded as given, even when negative, unlike Minecraft, which swaps
     * reversed corners before filling.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) { drawn.add(String.format("fill %s %dx%d #%08X", at(x1, y1), x2 - x1, y2 - y1, color)); }
    public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) { drawn.add(String.format("text %s #%08X \"%s\"", at(x, y), color, text)); return x + font.method_1727(text); }
    public int method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) { return method_51433(font, text.getString(), x, y, color, shadow); }
    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) { drawn.add(String.format("texture %s %s %dx%d uv %d,%d", texture, at(x, y), width, height, u, v)); }
}
