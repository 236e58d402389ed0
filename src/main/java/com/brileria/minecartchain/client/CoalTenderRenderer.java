/*
 * Draws the coal tender on the client. After the parent render it lifts and turns the pose by the
 * interpolated yaw and pitch, mirrors the model, then copies the entity's wheel angle into the
 * model and renders it with the tender texture inside one push/pop pair.
 */
package com.brileria.minecartchain.client;

import com.brileria.minecartchain.CoalTenderEntity;
import com.brileria.minecartchain.MinecartChainMod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5601;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class CoalTenderRenderer extends class_897<CoalTenderEntity> {
    public static final class_5601 LAYER_LOCATION =
        new class_5601(MinecartChainMod.id("coal_tender"), "main");
    private static final class_2960 TEXTURE = MinecartChainMod.id("textures/entity/coal_tender.png");

    private final CoalTenderModel model;

    public CoalTenderRenderer(class_5617.class_5618 context) {
        super(context);
        // Same field_4673 value as the long chest minecart renderer.
        this.field_4673 = 0.7F;
        // The layer under LAYER_LOCATION must contain the wheel parts that CoalTenderModel looks
        // up by name.
        this.model = new CoalTenderModel(context.method_32167(LAYER_LOCATION));
    }

    @Override
    public void method_3936(CoalTenderEntity entity, float entityYaw, float partialTicks, class_4587 poseStack, class_4597 buffer, int packedLight) {
        super.method_3936(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);

        poseStack.method_22903();
        poseStack.method_46416(0.0F, 0.35F, 0.0F);
        // With a yaw of 0 the model turns 270 degrees; each degree of yaw takes one degree off
        // that turn.
        float yawRot = 270.0F - entity.method_5705(partialTicks);
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(yawRot));
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(-entity.method_5695(partialTicks)));
        // Negative x and y scale mirrors the model, so walls built at negative y end up above the
        // base.
        poseStack.method_22905(-1.0F, -1.0F, 1.0F);

        model.setWheelRotation(entity.getWheelRotation(partialTicks));
        class_4588 vertexConsumer = buffer.getBuffer(model.method_23500(TEXTURE));
        // The colour 0xFFFFFFFF leaves the texture untinted and fully opaque.
        model.method_2828(poseStack, vertexConsumer, packedLight, class_4608.field_21444, 0xFFFFFFFF);

        // Matches the push at the start, so the caller's matrix comes back unchanged.
        poseStack.method_22909();
    }

    @Override
    public class_2960 method_3931(CoalTenderEntity entity) {
        return TEXTURE;
    }
}
