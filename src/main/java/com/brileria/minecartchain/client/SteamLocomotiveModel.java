package com.brileria.minecartchain.client;

import com.brileria.minecartchain.SteamLocomotiveEntity;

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
public class SteamLocomotiveModel extends class_583<SteamLocomotiveEntity> {
    /**
     * Wheel pivots along X: one small leading pair under the smokebox, then three driving pairs.
     * Index 0..3 is the left side (z -5.5), 4..7 the right (z 5.5), each at WHEEL_X[i & 3].
     */
    private static final float[] WHEEL_X = {-12.0F, -5.5F, 2.0F, 9.5F};

    private final class_630 root;
    private final class_630[] wheels = new class_630[8];

    public SteamLocomotiveModel(class_630 root) {
        this.root = root;
        // Names must match createBodyLayer. A missing name fails at construction.
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = root.method_32086(wheelName(i));
        }
    }

    private static String wheelName(int i) {
        return "wheel_" + (i < 4 ? "l" : "r") + (i & 3);
    }

    @Override
    public void method_2819(SteamLocomotiveEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    /**
     * All eight wheels share one angle in field_3674, so they always turn in step.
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

    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        // The front (smokebox and chimney) is at -X; the renderer turns -X to the entity's facing.
        // Frame 32×2×12, a 20×9×9 boiler from x -15 to 5 with chimney and dome on top, the cab from
        // x 5 to 16 (two side walls, front wall, roof), and buffer beams at x -17 and 16. The
        // texture offsets must stay inside 128×128.
        root.method_32117("body",
            class_5606.method_32108()
                .method_32101(0, 0).method_32097(-16.0F, 0.0F, -6.0F, 32.0F, 2.0F, 12.0F)
                .method_32101(0, 14).method_32097(-15.0F, -9.0F, -4.5F, 20.0F, 9.0F, 9.0F)
                .method_32101(60, 14).method_32097(-13.0F, -14.0F, -1.5F, 3.0F, 5.0F, 3.0F)
                .method_32101(76, 14).method_32097(-4.0F, -11.0F, -2.0F, 4.0F, 2.0F, 4.0F)
                .method_32101(0, 32).method_32097(5.0F, -14.0F, -6.0F, 11.0F, 14.0F, 1.0F)
                .method_32101(24, 32).method_32097(5.0F, -14.0F, 5.0F, 11.0F, 14.0F, 1.0F)
                .method_32101(48, 32).method_32097(5.0F, -14.0F, -5.0F, 1.0F, 14.0F, 10.0F)
                .method_32101(0, 56).method_32097(4.0F, -15.0F, -7.0F, 13.0F, 1.0F, 14.0F)
                .method_32101(0, 72).method_32097(-17.0F, -1.0F, -7.0F, 1.0F, 3.0F, 14.0F)
                .method_32101(32, 72).method_32097(16.0F, -1.0F, -7.0F, 1.0F, 3.0F, 14.0F),
            class_5603.field_27701);

        // Driving wheels are 7×7 discs on y 2; the leading wheels are 4×4 on y 3.5, so all bottoms
        // sit at y 5.5. Each is 0.8 thick and centred on its pivot.
        class_5606 driving = class_5606.method_32108()
            .method_32101(0, 92).method_32097(-3.5F, -3.5F, -0.4F, 7.0F, 7.0F, 0.8F);
        class_5606 leading = class_5606.method_32108()
            .method_32101(20, 92).method_32097(-2.0F, -2.0F, -0.4F, 4.0F, 4.0F, 0.8F);
        for (int i = 0; i < 8; i++) {
            boolean lead = (i & 3) == 0;
            root.method_32117(wheelName(i), lead ? leading : driving,
                class_5603.method_32090(WHEEL_X[i & 3], lead ? 3.5F : 2.0F, i < 4 ? -5.5F : 5.5F));
        }

        // Must match the pixel size of steam_locomotive.png.
        return class_5607.method_32110(mesh, 128, 128);
    }
}
