/*
 * Places a cart of the type from cartType on a clicked rail block, so subclasses change only the
 * spawned type. On the server the entity is created, centred on the rail, named from the stack and
 * turned toward a direction taken from the rail shape and the player's look, then spawned with a
 * game event. The sound and the item use follow on both sides.
 */
package com.brileria.minecartchain;

import com.mojang.datafixers.util.Pair;

import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1688;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2241;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2768;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_5712;
import net.minecraft.class_9334;

public class LongMinecartItem extends class_1792 {
    public LongMinecartItem(class_1792.class_1793 properties) {
        super(properties);
    }

    /**
     * Hook for subclasses; the entity is created from this type through method_5883.
     */
    protected class_1299<? extends class_1688> cartType() {
        return MinecartChainMod.LONG_MINECART_ENTITY;
    }

    public class_1269 method_7884(class_1838 context) {
        class_1937 level = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 state = level.method_8320(pos);
        // Blocks outside the rails tag fail with no sound and no item used.
        if (!state.method_26164(class_3481.field_15463)) {
            return class_1269.field_5814;
        }

        class_1799 stack = context.method_8041();
        class_2768 shape = state.method_26204() instanceof class_2241 abstractRail
                ? state.method_11654(abstractRail.method_9474())
                : class_2768.field_12665;
        // Ascending shapes raise the spawn by half a block, for example to y 64.5625 instead of
        // 64.0625 for a rail at y 64.
        double slopeOffset = shape.method_11897() ? 0.5D : 0.0D;

        if (!level.method_8608() && level instanceof class_3218 serverLevel) {
            class_1688 entity = this.cartType().method_5883(serverLevel);
            // A null entity fails before any spawn, sound or item use; the client never enters
            // this block, so it never takes this path.
            if (entity == null) {
                return class_1269.field_5814;
            }
            entity.method_5814(pos.method_10263() + 0.5D, pos.method_10264() + 0.0625D + slopeOffset,
                    pos.method_10260() + 0.5D);

            if (stack.method_57826(class_9334.field_49631)) {
                entity.method_5665(stack.method_7964());
            }

            // The look is flattened but not normalised; only signs and comparisons of dot products
            // against exits of equal length use it, so its length does not change the choice.
            class_243 playerLook = context.method_8036() != null
                    ? context.method_8036().method_5720().method_18805(1.0D, 0.0D, 1.0D)
                    : class_243.field_1353;
            class_243 frontDir;
            if (shape == class_2768.field_12674) {
                frontDir = playerLook.field_1352 >= 0.0D ? new class_243(1.0D, 0.0D, 0.0D) : new class_243(-1.0D, 0.0D, 0.0D);
            } else if (shape == class_2768.field_12665) {
                frontDir = playerLook.field_1350 >= 0.0D ? new class_243(0.0D, 0.0D, 1.0D) : new class_243(0.0D, 0.0D, -1.0D);
            } else {
                // Other shapes: face the rail exit closest to where the player looks
                Pair<class_2382, class_2382> exits = MinecartTrainLogic.exits(shape);
                class_243 exitA = new class_243(exits.getFirst().method_10263(), 0.0D, exits.getFirst().method_10260())
                        .method_1029();
                class_243 exitB = new class_243(exits.getSecond().method_10263(), 0.0D, exits.getSecond().method_10260())
                        .method_1029();
                // Ties, including a zero look, pick exitA.
                frontDir = playerLook.method_1026(exitA) >= playerLook.method_1026(exitB) ? exitA : exitB;
            }
            // Degrees from atan2(-x, z): a front of (-1, 0, 0) gives 90 and (1, 0, 0) gives -90.
            float yaw = (float) (class_3532.method_15349(-frontDir.field_1352, frontDir.field_1350)
                    * 57.2957763671875D);
            entity.method_36456(yaw);
            // Only yaw and previous yaw are set; head and body yaw are left to the entity.
            entity.field_5982 = yaw;

            serverLevel.method_8649(entity);
            serverLevel.method_43276(class_5712.field_28738, pos,
                    class_5712.class_7397.method_43286(context.method_8036(), serverLevel.method_8320(pos.method_10074())));
        }

        level.method_8396(null, pos, class_3417.field_14784, class_3419.field_15245, 0.6F, 1.0F);

        // One item is used unless there is a player for whom method_56992 holds.
        if (context.method_8036() == null || !context.method_8036().method_56992()) {
            stack.method_7934(1);
        }

        return class_1269.field_5812;
    }
}
