// Stand-in for Minecraft 1.21.1 MinecartEntityRenderer: the minecart model and the block it carries.
package net.minecraft;

public class class_925<T extends class_1688> extends class_897<T> {
    private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/entity/minecart.png");
    private final class_630 model;
    private final class_776 field_38892;
    public class_925(class_5617.class_5618 context, class_5601 layer) { super(context); field_4673 = 0.7F; model = context.method_32167(layer); field_38892 = context.method_43337(); }
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) { method_4063(entity, yaw, tickDelta, matrices, vertexConsumers, light); }
    public void method_4063(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        matrices.method_22903();
        matrices.method_46416(0.0F, 0.375F, 0.0F);
        // Unlike Minecraft, there is no per-entity jitter, rail slope pitch or damage wobble, so
        // yaw alone turns the cart.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F - yaw));
        class_2680 block = entity.method_7519();
        if (!block.method_26215()) {
            matrices.method_22903();
            matrices.method_22905(0.75F, 0.75F, 0.75F);
            // Minecraft's block offset of (offset − 8) / 16 is fixed here at the default offset 6,
            // giving −0.125.
            matrices.method_46416(-0.5F, -0.125F, 0.5F);
            matrices.method_22907(class_7833.field_40716.rotationDegrees(90.0F));
            method_4064(entity, tickDelta, block, matrices, vertexConsumers, light);
            matrices.method_22909();
        }
        matrices.method_22905(-1.0F, -1.0F, 1.0F);
        model.method_22699(matrices, vertexConsumers.getBuffer(class_1921.method_23578(method_3931(entity))), light, class_4608.field_21444, -1);
        matrices.method_22909();
    }
    protected void method_4064(T entity, float tickDelta, class_2680 state, class_4587 matrices, class_4597 vertexConsumers, int light) { field_38892.method_3353(state, matrices, vertexConsumers, light, class_4608.field_21444); }
    public class_2960 method_3931(T entity) { return TEXTURE; }
}
