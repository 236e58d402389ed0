// Stand-in for Minecraft 1.21.1 EntityRenderer.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected float field_4673;
    protected class_897(class_5617.class_5618 context) {}
    /**
     * This is always true here, whereas Minecraft culls against the frustum.
     */
    public boolean method_3933(T entity, class_4604 frustum, double x, double y, double z) { return true; }
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {}
    public abstract class_2960 method_3931(T entity);
}
