/*
 * Draws a LongMinecartEntity on the client: after the base renderer's own pass, it pushes a pose,
 * then lifts, turns and flips the model, sets its wheel angle for the partial tick, draws it with
 * TEXTURE and pops the pose.
 */
package com.brileria.minecartchain.client;

import com.brileria.minecartchain.LongMinecartEntity;
import com.brileria.minecartchain.MinecartChainMod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5601;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class LongMinecartRenderer extends class_897<LongMinecartEntity> {
    /**
     * Also read by LongChestMinecartRenderer, whose base is the same model.
     */
    public static final class_5601 LAYER_LOCATION =
        new class_5601(MinecartChainMod.id("long_minecart"), "main");
    /**
     * One texture serves both the model's render type and method_3931, so the two always agree.
     */
    private static final class_2960 TEXTURE = MinecartChainMod.id("textures/entity/long_minecart.png");

    private final LongMinecartModel model;

    public LongMinecartRenderer(class_5617.class_5618 context) {
        super(context);
        this.field_4673 = 0.7F;
        this.model = new LongMinecartModel(context.method_32167(LAYER_LOCATION));
    }

    @Override
    public void method_3936(LongMinecartEntity entity, float entityYaw, float partialTicks, class_4587 poseStack, class_4597 buffer, int packedLight) {
        super.method_3936(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);

        // Same lift, yaw and flip as the long chest cart's base, so both carts look alike.
        poseStack.method_22903();
        poseStack.method_46416(0.0F, 0.35F, 0.0F);
        // Yaw 90 gives a 180° turn about Y, and yaw 0 gives 270°.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(270.0F - entity.method_5705(partialTicks)));
        // Negating X and Y together is a half turn about Z, so the model is turned over, not
        // mirrored.
        poseStack.method_22905(-1.0F, -1.0F, 1.0F);
        // The angle is held on the model's parts, so it must be set on each draw before rendering.
        model.setWheelRotation(entity.getWheelRotation(partialTicks));
        model.method_2828(poseStack, buffer.getBuffer(model.method_23500(TEXTURE)), packedLight, class_4608.field_21444, 0xFFFFFFFF);
        poseStack.method_22909();
    }

    @Override
    public class_2960 method_3931(LongMinecartEntity entity) {
        return TEXTURE;
    }
}
