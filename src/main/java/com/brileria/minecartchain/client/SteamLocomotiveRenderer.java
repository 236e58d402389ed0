package com.brileria.minecartchain.client;

import com.brileria.minecartchain.MinecartChainMod;
import com.brileria.minecartchain.SteamLocomotiveEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5601;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_925;

@Environment(EnvType.CLIENT)
public class SteamLocomotiveRenderer extends class_925<SteamLocomotiveEntity> {
    public static final class_5601 LAYER_LOCATION =
        new class_5601(MinecartChainMod.id("steam_locomotive"), "main");
    /** An empty model, so class_925 draws no minecart body of its own. */
    public static final class_5601 CART_LAYER = new class_5601(MinecartChainMod.id("steam_locomotive"), "cart");
    private static final class_2960 TEXTURE = MinecartChainMod.id("textures/entity/steam_locomotive.png");

    private final SteamLocomotiveModel model;

    public SteamLocomotiveRenderer(class_5617.class_5618 context) {
        super(context, CART_LAYER);
        this.model = new SteamLocomotiveModel(context.method_32167(LAYER_LOCATION));
    }

    @Override
    public void method_4063(SteamLocomotiveEntity entity, float entityYaw, float partialTicks, class_4587 poseStack, class_4597 buffer, int packedLight) {
        // Through class_925, so MinecartRendererMixin draws the chains and the controls.
        super.method_4063(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);

        poseStack.method_22903();
        poseStack.method_46416(0.0F, 0.35F, 0.0F);
        // As on the tender, 270° - yaw lays the model's long X axis along the facing; with the flip
        // below, the model's -X end (the chimney) leads. Pitch tilts about Z, the axle direction,
        // so a positive pitch lowers the front.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(270.0F - entity.method_5705(partialTicks)));
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(-entity.method_5695(partialTicks)));
        poseStack.method_22905(-1.0F, -1.0F, 1.0F);

        model.setWheelRotation(entity.getWheelRotation(partialTicks));
        model.method_2828(poseStack, buffer.getBuffer(model.method_23500(TEXTURE)), packedLight, class_4608.field_21444, 0xFFFFFFFF);

        poseStack.method_22909();
    }

    /** The locomotive draws its own model, not its furnace block. */
    @Override
    protected void method_4064(SteamLocomotiveEntity entity, float partialTicks, class_2680 state, class_4587 poseStack, class_4597 buffer, int packedLight) {
    }

    @Override
    public class_2960 method_3931(SteamLocomotiveEntity entity) {
        return TEXTURE;
    }
}
