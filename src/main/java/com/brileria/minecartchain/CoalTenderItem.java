/*
 * Places a coal tender on a clicked rail block. On the server it creates the entity at the rail's
 * centre, copies a custom name from the stack, and turns it toward a direction chosen from the
 * rail shape and the player's look before spawning it and emitting a game event. The sound, the
 * stack shrink and the same result follow on both sides.
 */
package com.brileria.minecartchain;

import com.mojang.datafixers.util.Pair;

import net.minecraft.class_1269;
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

public class CoalTenderItem extends class_1792 {
    public CoalTenderItem(class_1792.class_1793 properties) {
        super(properties);
    }

    public class_1269 method_7884(class_1838 context) {
        class_1937 level = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 state = level.method_8320(pos);

        // A block outside the rails tag fails at once, with no sound and no item used.
        if (!state.method_26164(class_3481.field_15463)) {
            return class_1269.field_5814;
        }

        class_1799 stack = context.method_8041();
        // A block in the tag that is not a class_2241 is treated as field_12665.
        class_2768 shape = state.method_26204() instanceof class_2241 abstractRail
                ? state.method_11654(abstractRail.method_9474())
                : class_2768.field_12665;
        // Ascending rails lift the cart by half a block: a rail at y 64 spawns it at 64.5625, and
        // a flat one at 64.0625.
        double slopeOffset = shape.method_11897() ? 0.5D : 0.0D;
        double spawnX = pos.method_10263() + 0.5D;
        double spawnY = pos.method_10264() + 0.0625D + slopeOffset;
        double spawnZ = pos.method_10260() + 0.5D;

        if (!level.method_8608() && level instanceof class_3218 serverLevel) {
            CoalTenderEntity entity = new CoalTenderEntity(MinecartChainMod.COAL_TENDER_ENTITY, serverLevel);
            entity.method_5814(spawnX, spawnY, spawnZ);

            if (stack.method_57826(class_9334.field_49631)) {
                entity.method_5665(stack.method_7964());
            }

            // With no player the look is the zero vector, so the two straight cases take their
            // positive axis and a curve takes exitA.
            class_243 playerLook = context.method_8036() != null
                    ? MinecartTrainLogic.horizontal(context.method_8036().method_5720())
                    : class_243.field_1353;
            class_243 frontDir;
            // The first two shapes take the sign of the look along x or z; the next four use a
            // fixed direction whatever the look.
            if (shape == class_2768.field_12674) {
                frontDir = playerLook.field_1352 >= 0.0D ? new class_243(1.0D, 0.0D, 0.0D) : new class_243(-1.0D, 0.0D, 0.0D);
            } else if (shape == class_2768.field_12665) {
                frontDir = playerLook.field_1350 >= 0.0D ? new class_243(0.0D, 0.0D, 1.0D) : new class_243(0.0D, 0.0D, -1.0D);
            } else if (shape == class_2768.field_12667) {
                frontDir = new class_243(1.0D, 0.0D, 0.0D);
            } else if (shape == class_2768.field_12666) {
                frontDir = new class_243(-1.0D, 0.0D, 0.0D);
            } else if (shape == class_2768.field_12670) {
                frontDir = new class_243(0.0D, 0.0D, -1.0D);
            } else if (shape == class_2768.field_12668) {
                frontDir = new class_243(0.0D, 0.0D, 1.0D);
            } else {
                // Curves: face the rail exit closest to where the player looks
                Pair<class_2382, class_2382> exits = MinecartTrainLogic.exits(shape);
                // Both exit offsets are normalised so that only their direction counts in the dot
                // products.
                class_243 exitA = new class_243(exits.getFirst().method_10263(), 0.0D, exits.getFirst().method_10260())
                        .method_1029();
                class_243 exitB = new class_243(exits.getSecond().method_10263(), 0.0D, exits.getSecond().method_10260())
                        .method_1029();
                frontDir = playerLook.method_1026(exitA) >= playerLook.method_1026(exitB) ? exitA : exitB;
            }
            // atan2(-x, z) in degrees matches the forward vector the entity's tick builds from
            // yaw: (1, 0, 0) gives -90 and (0, 0, 1) gives 0.
            float yaw = (float) (class_3532.method_15349(-frontDir.field_1352, frontDir.field_1350)
                    * 57.2957763671875D);
            entity.method_36456(yaw);
            // Previous, head and body yaw get the same value, so no rotation field starts out of
            // step with the yaw.
            entity.field_5982 = yaw;
            entity.method_5847(yaw);
            entity.method_5636(yaw);

            serverLevel.method_8649(entity);
            serverLevel.method_43276(class_5712.field_28738, pos,
                    class_5712.class_7397.method_43286(context.method_8036(), serverLevel.method_8320(pos.method_10074())));
        }

        level.method_8396(null, pos, class_3417.field_14862.comp_349(), class_3419.field_15245, 1.0F, 0.8F);

        // One item is used unless a player is present and method_56992 holds for them; with no
        // player one is used.
        if (context.method_8036() == null || !context.method_8036().method_56992()) {
            stack.method_7934(1);
        }

        return class_1269.field_5812;
    }
}
