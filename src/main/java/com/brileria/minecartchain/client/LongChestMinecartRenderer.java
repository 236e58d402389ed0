/*
 * Renders the long chest minecart as the long minecart base model topped by two chest halves taken
 * from the context layers field_27552 and field_27551. After the parent render, an outer push
 * lifts the pose and turns it by the interpolated yaw. A nested push mirrors the pose and draws
 * the base with the entity's wheel angle. Another scales to 0.85 and draws the right and left
 * halves at different offsets. Each of the five pushes is matched by a pop, so the caller's matrix
 * is unchanged.
 */
package com.brileria.minecartchain.client;

import com.brileria.minecartchain.LongChestMinecartEntity;
import com.brileria.minecartchain.MinecartChainMod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_4722;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_630;
import net.minecraft.class_7833;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class LongChestMinecartRenderer extends class_897<LongChestMinecartEntity> {
    private static final class_2960 BASE_TEXTURE = MinecartChainMod.id("textures/entity/long_minecart.png");

    private final LongMinecartModel baseModel;
    private final class_630 leftLid;
    private final class_630 leftBottom;
    private final class_630 leftLock;
    private final class_630 rightLid;
    private final class_630 rightBottom;
    private final class_630 rightLock;

    public LongChestMinecartRenderer(class_5617.class_5618 context) {
        super(context);
        // Same field_4673 value as the tender renderer.
        this.field_4673 = 0.7F;
        // Reuses the long minecart layer, so the w1..w8 parts that LongMinecartModel looks up
        // exist here too.
        this.baseModel = new LongMinecartModel(context.method_32167(LongMinecartRenderer.LAYER_LOCATION));

        // Each chest root must hold parts named lid, bottom and lock.
        class_630 leftRoot = context.method_32167(class_5602.field_27551);
        this.leftLid = leftRoot.method_32086("lid");
        this.leftBottom = leftRoot.method_32086("bottom");
        this.leftLock = leftRoot.method_32086("lock");

        class_630 rightRoot = context.method_32167(class_5602.field_27552);
        this.rightLid = rightRoot.method_32086("lid");
        this.rightBottom = rightRoot.method_32086("bottom");
        this.rightLock = rightRoot.method_32086("lock");
    }

    @Override
    public void method_3936(LongChestMinecartEntity entity, float entityYaw, float partialTicks, class_4587 poseStack, class_4597 buffer, int packedLight) {
        super.method_3936(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);

        poseStack.method_22903();
        poseStack.method_46416(0.0F, 0.35F, 0.0F);
        // Same 270-minus-yaw turn as the tender, but unlike the tender no pitch rotation is
        // applied.
        float yawRot = 270.0F - entity.method_5705(partialTicks);
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(yawRot));

        // The mirroring applies only to the base; the chest parts below are drawn without it.
        poseStack.method_22903();
        poseStack.method_22905(-1.0F, -1.0F, 1.0F);
        baseModel.setWheelRotation(entity.getWheelRotation(partialTicks));
        class_4588 baseConsumer = buffer.getBuffer(baseModel.method_23500(BASE_TEXTURE));
        baseModel.method_2828(poseStack, baseConsumer, packedLight, class_4608.field_21444, 0xFFFFFFFF);
        poseStack.method_22909();

        poseStack.method_22903();
        // The chest is drawn at 0.85 scale and raised 0.01 above the base's frame.
        float scale = 0.85F;
        poseStack.method_46416(0.0F, 0.01F, 0.0F);
        poseStack.method_22905(scale, scale, scale);

        poseStack.method_22903();
        // This offset is applied after the 0.85 scale: the right half starts one unit before the
        // left along x, and both are shifted -0.5 on z.
        poseStack.method_46416(-1.0F, 0.0F, -0.5F);
        // Each half gets its own consumer from its own material, field_22722 for the right and
        // field_21721 for the left, with method_23576 as the render type factory.
        class_4588 rightConsumer = class_4722.field_21722.method_24145(buffer, class_1921::method_23576);
        rightLid.method_22698(poseStack, rightConsumer, packedLight, class_4608.field_21444);
        rightBottom.method_22698(poseStack, rightConsumer, packedLight, class_4608.field_21444);
        rightLock.method_22698(poseStack, rightConsumer, packedLight, class_4608.field_21444);
        poseStack.method_22909();

        poseStack.method_22903();
        poseStack.method_46416(0.0F, 0.0F, -0.5F);
        class_4588 leftConsumer = class_4722.field_21721.method_24145(buffer, class_1921::method_23576);
        // Drawn without a colour argument, unlike the base model call.
        leftLid.method_22698(poseStack, leftConsumer, packedLight, class_4608.field_21444);
        leftBottom.method_22698(poseStack, leftConsumer, packedLight, class_4608.field_21444);
        leftLock.method_22698(poseStack, leftConsumer, packedLight, class_4608.field_21444);
        poseStack.method_22909();

        // Pops the scaled chest frame, then the outer yaw frame.
        poseStack.method_22909();

        poseStack.method_22909();
    }

    @Override
    public class_2960 method_3931(LongChestMinecartEntity entity) {
        return BASE_TEXTURE;
    }
}
