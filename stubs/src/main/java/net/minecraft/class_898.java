// Stand-in for Minecraft 1.21.1 EntityRenderDispatcher: makes each type's renderer and renders entities relative to the camera.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_898 {
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    public class_898() {
        class_5617.class_5618 context = new class_5617.class_5618();
        class_5619.RENDERER_FACTORIES.forEach((type, factory) -> renderers.put(type, factory.create(context)));
    }
    public <T extends class_1297> class_897<? super T> method_3953(T entity) { return (class_897<? super T>) renderers.get(entity.method_5864()); }
    public <E extends class_1297> boolean method_3950(E entity, class_4604 frustum, double x, double y, double z) { class_897<? super E> r = method_3953(entity); return r == null || r.method_3933(entity, frustum, x, y, z); }
    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_897<? super E> r = method_3953(entity);
        // Minecraft's dispatcher also applies the renderer's offset and draws shadows, fire and
        // hitboxes, but this only translates.
        matrices.method_22903();
        matrices.method_22904(x, y, z);
        if (r != null) r.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        else vertexConsumers.getBuffer(class_1921.method_23578(class_2960.method_60655("minecraft", "textures/entity/" + class_7923.field_41177.method_10221(entity.method_5864()).method_12832() + ".png"))).record("entity " + entity.method_5864());
        matrices.method_22909();
    }
}
