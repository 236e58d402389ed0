// Stand-in for Minecraft 1.21.1 SpriteIdentifier: a texture on an atlas.
package net.minecraft;

import java.util.function.Function;

public class class_4730 {
    private final class_2960 atlas, texture;
    public class_4730(class_2960 atlas, class_2960 texture) { this.atlas = atlas; this.texture = texture; }
    /**
     * Tags drawings with the texture; UVs aren't remapped to the sprite.
     */
    public class_4588 method_24145(class_4597 provider, Function<class_2960, class_1921> layerFactory) { class_4588 c = provider.getBuffer(layerFactory.apply(atlas)); return d -> c.record(d + " sprite " + texture); }
}
