// Stand-in for Minecraft 1.21.1 RenderLayer: a named layer with its texture.
package net.minecraft;

public abstract class class_1921 {
    private final String name;
    protected class_1921(String name) { this.name = name; }
    /**
     * Builds a new layer on each call; Minecraft caches one per texture.
     */
    private static class_1921 of(String kind, class_2960 texture) { return new class_1921(kind + "(" + texture + ")") {}; }
    public static class_1921 method_23576(class_2960 texture) { return of("entity_cutout", texture); }
    public static class_1921 method_23578(class_2960 texture) { return of("entity_cutout_no_cull", texture); }
    public String toString() { return name; }
}
