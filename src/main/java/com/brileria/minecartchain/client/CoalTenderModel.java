/*
 * Client-side model of the coal tender. The constructor looks up eight wheel parts by name in a
 * baked root, and createBodyLayer builds the mesh those names must come from, so a name changed in
 * one place alone leaves the lookup without its part. setWheelRotation writes one angle into every
 * wheel, and method_2828 draws the whole root with the wheels as its children. The angle is state
 * held on the model instance, so it has to be set before each draw.
 */
package com.brileria.minecartchain.client;

import com.brileria.minecartchain.CoalTenderEntity;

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
public class CoalTenderModel extends class_583<CoalTenderEntity> {
    /**
     * Kept only for drawing; the wheels are its children, so rendering it draws them as well.
     */
    private final class_630 root;
    /**
     * In createBodyLayer the wheel_l* parts sit at z = -5.5 and the wheel_r* parts at z = 5.5; the
     * f, m, r and e suffixes place them at x = -10, -3, 4 and 11.
     */
    private final class_630 wheelLf;
    private final class_630 wheelLm;
    private final class_630 wheelLr;
    private final class_630 wheelLe;
    private final class_630 wheelRf;
    private final class_630 wheelRm;
    private final class_630 wheelRr;
    private final class_630 wheelRe;

    public CoalTenderModel(class_630 root) {
        this.root = root;
        this.wheelLf = root.method_32086("wheel_lf");
        this.wheelLm = root.method_32086("wheel_lm");
        this.wheelLr = root.method_32086("wheel_lr");
        this.wheelLe = root.method_32086("wheel_le");
        this.wheelRf = root.method_32086("wheel_rf");
        this.wheelRm = root.method_32086("wheel_rm");
        this.wheelRr = root.method_32086("wheel_rr");
        this.wheelRe = root.method_32086("wheel_re");
    }

    @Override
    public void method_2819(CoalTenderEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    /**
     * The same value goes into field_3674 of all eight wheels and stays there until the next call.
     */
    public void setWheelRotation(float rot) {
        wheelLf.field_3674 = rot;
        wheelLm.field_3674 = rot;
        wheelLr.field_3674 = rot;
        wheelLe.field_3674 = rot;
        wheelRf.field_3674 = rot;
        wheelRm.field_3674 = rot;
        wheelRr.field_3674 = rot;
        wheelRe.field_3674 = rot;
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 buffer, int packedLight, int packedOverlay, int color) {
        root.method_22699(poseStack, buffer, packedLight, packedOverlay, color);
    }

    /**
     * Body on a 128x128 texture. A 32x2x12 base plate spans x -16..16; side and end walls are 10
     * tall, rising to y = -10; an inner 28x4x10 box uses uv (0,96); and 1-unit-thick end pieces
     * sit at x = -17 and x = 16.
     */
    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        root.method_32117("body",
            class_5606.method_32108()
                .method_32101(0, 0).method_32097(-16.0F, 0.0F, -6.0F, 32.0F, 2.0F, 12.0F)
                .method_32101(0, 16).method_32097(-16.0F, -10.0F, -7.0F, 32.0F, 10.0F, 1.0F)
                .method_32101(0, 30).method_32097(-16.0F, -10.0F, 6.0F, 32.0F, 10.0F, 1.0F)
                .method_32101(0, 44).method_32097(15.0F, -10.0F, -6.0F, 1.0F, 10.0F, 12.0F)
                .method_32101(28, 44).method_32097(-16.0F, -10.0F, -6.0F, 1.0F, 10.0F, 12.0F)
                .method_32101(0, 96).method_32097(-14.0F, -8.0F, -5.0F, 28.0F, 4.0F, 10.0F)
                .method_32101(0, 68).method_32097(-17.0F, -1.0F, -7.0F, 1.0F, 3.0F, 14.0F)
                .method_32101(32, 68).method_32097(16.0F, -1.0F, -7.0F, 1.0F, 3.0F, 14.0F),
            class_5603.field_27701);

        // One wheel definition serves all eight: a 5x5 disc 0.8 thick, centred on its pivot so
        // that rotating the part spins it in place.
        class_5606 wheel = class_5606.method_32108()
            .method_32101(0, 88).method_32097(-2.5F, -2.5F, -0.4F, 5.0F, 5.0F, 0.8F);

        // The pivots are 7 units apart along x and sit at y = 2, the bottom face of the base
        // plate.
        root.method_32117("wheel_lf", wheel, class_5603.method_32090(-10.0F, 2.0F, -5.5F));
        root.method_32117("wheel_lm", wheel, class_5603.method_32090(-3.0F, 2.0F, -5.5F));
        root.method_32117("wheel_lr", wheel, class_5603.method_32090(4.0F, 2.0F, -5.5F));
        root.method_32117("wheel_le", wheel, class_5603.method_32090(11.0F, 2.0F, -5.5F));
        root.method_32117("wheel_rf", wheel, class_5603.method_32090(-10.0F, 2.0F, 5.5F));
        root.method_32117("wheel_rm", wheel, class_5603.method_32090(-3.0F, 2.0F, 5.5F));
        root.method_32117("wheel_rr", wheel, class_5603.method_32090(4.0F, 2.0F, 5.5F));
        root.method_32117("wheel_re", wheel, class_5603.method_32090(11.0F, 2.0F, 5.5F));

        // The texture size must match the uv offsets above, which reach row 96 plus the height of
        // that box.
        return class_5607.method_32110(mesh, 128, 128);
    }
}
