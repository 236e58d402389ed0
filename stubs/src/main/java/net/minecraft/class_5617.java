// Stand-in for Minecraft 1.21.1 EntityRendererFactory, with its Context that bakes model layers.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);
    class class_5618 {
        /**
         * Minecraft's context also holds item and text renderers, but this one holds only this.
         */
        private final class_776 blockRenderManager = new class_776();
        public class_630 method_32167(class_5601 layer) {
            var model = class_5602.MODELS.get(layer);
            if (model == null) throw new IllegalArgumentException("No model for layer " + layer);
            return model.get().method_32109();
        }
        public class_776 method_43337() { return blockRenderManager; }
    }
}
