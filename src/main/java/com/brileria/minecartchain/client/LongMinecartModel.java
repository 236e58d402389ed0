/*
 * Client-side model of the long minecart, which also serves as the base of the long chest
 * minecart. The constructor gathers eight wheels by name into an array that setWheelRotation loops
 * over. createBodyLayer must create the names w1 to w8 for those lookups to find their parts.
 * method_2828 draws the whole root, wheels included.
 */
package com.brileria.minecartchain.client;

import com.brileria.minecartchain.LongMinecartEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

@Environment(EnvType.CLIENT)
public class LongMinecartModel extends class_583<LongMinecartEntity> {
    private final class_630 root;
    /**
     * w1 to w4 sit at z = -5.5 and w5 to w8 at z = 5.5; both rows are at x = -10, -3, 4 and 11.
     */
    private final class_630[] wheels;

    public LongMinecartModel(class_630 root) {
        this.root = root;
        this.wheels = new class_630[] {
            root.method_32086("w1"),
            root.method_32086("w2"),
            root.method_32086("w3"),
            root.method_32086("w4"),
            root.method_32086("w5"),
            root.method_32086("w6"),
            root.method_32086("w7"),
            root.method_32086("w8")
        };
    }

    @Override
    public void method_2819(LongMinecartEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    /**
     * The angle stays on the model until the next call, so each renderer sets it right before
     * drawing.
     */
    public void setWheelRotation(float rot) {
        for (class_630 wheel : wheels) {
            wheel.field_3674 = rot;
        }
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 buffer, int packedLight, int packedOverlay, int color) {
        root.method_22699(poseStack, buffer, packedLight, packedOverlay, color);
    }

    /**
     * An open tray on a 128x128 texture: a 32x2x12 base plate, side and end walls only 6 tall, and
     * end pieces at x = -17 and x = 16.
     */
    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        root.method_32117("body",
            class_5606.method_32108()
                .method_32101(0, 0).method_32097(-16.0F, 0.0F, -6.0F, 32.0F, 2.0F, 12.0F)
                .method_32101(0, 20).method_32097(-16.0F, -6.0F, -7.0F, 32.0F, 6.0F, 1.0F)
                .method_32101(0, 32).method_32097(-16.0F, -6.0F, 6.0F, 32.0F, 6.0F, 1.0F)
                .method_32101(0, 44).method_32097(-16.0F, -6.0F, -6.0F, 1.0F, 6.0F, 12.0F)
                .method_32101(28, 44).method_32097(15.0F, -6.0F, -6.0F, 1.0F, 6.0F, 12.0F)
                .method_32101(56, 44).method_32097(-17.0F, -1.0F, -7.0F, 1.0F, 3.0F, 14.0F)
                .method_32101(88, 44).method_32097(16.0F, -1.0F, -7.0F, 1.0F, 3.0F, 14.0F),
            class_5603.field_27701);

        // Same disc shape as the tender's wheel, but read from uv (0,64).
        class_5606 wheel = class_5606.method_32108()
            .method_32101(0, 64).method_32097(-2.5F, -2.5F, -0.4F, 5.0F, 5.0F, 0.8F);

        // The pivot positions match the tender's wheels, so both cars have their wheels in the
        // same places.
        root.method_32117("w1", wheel, class_5603.method_32090(-10.0F, 2.0F, -5.5F));
        root.method_32117("w2", wheel, class_5603.method_32090(-3.0F, 2.0F, -5.5F));
        root.method_32117("w3", wheel, class_5603.method_32090(4.0F, 2.0F, -5.5F));
        root.method_32117("w4", wheel, class_5603.method_32090(11.0F, 2.0F, -5.5F));
        root.method_32117("w5", wheel, class_5603.method_32090(-10.0F, 2.0F, 5.5F));
        root.method_32117("w6", wheel, class_5603.method_32090(-3.0F, 2.0F, 5.5F));
        root.method_32117("w7", wheel, class_5603.method_32090(4.0F, 2.0F, 5.5F));
        root.method_32117("w8", wheel, class_5603.method_32090(11.0F, 2.0F, 5.5F));

        return class_5607.method_32110(mesh, 128, 128);
    }
}
