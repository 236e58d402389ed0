/*
 * Places a locomotive and a coupled tender when the item is used on a block whose state carries
 * the tag checked first. On the server, the locomotive is spawned centred on the clicked block.
 * Its front direction comes from the rail shape, and on flat straights and curves also from the
 * player's horizontal look. The tender goes HINGE_DISTANCE blocks behind it, with its height taken
 * from a rail found at that spot or one block lower. Before either entity is added to the world,
 * each stores the other's UUID as its permanent partner and as a chain link. The sound and the
 * item use run on both sides.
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

public class SteamLocomotiveWithTenderItem extends class_1792 {
    /**
     * Spacing in blocks between the locomotive and tender centres along the back direction; with
     * front (1,0,0) the tender lands at spawnX - 3.0.
     */
    private static final double HINGE_DISTANCE = 3.0;

    public SteamLocomotiveWithTenderItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 level = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 state = level.method_8320(pos);
        // Any other block returns early, so nothing spawns and the stack is left untouched.
        if (!state.method_26164(class_3481.field_15463)) {
            return class_1269.field_5814;
        }

        class_1799 stack = context.method_8041();
        // A tagged block that is not this rail class falls back to field_12665, one of the
        // straight shapes that lets the player's look choose the front.
        class_2768 shape = state.method_26204() instanceof class_2241 railBlock
            ? state.method_11654(railBlock.method_9474())
            : class_2768.field_12665;
        // Sloped shapes lift the spawn half a block: on a sloped rail at y=64 the spawn Y becomes
        // 64 + 0.0625 + 0.5 = 64.5625.
        double slopeOffset = shape.method_11897() ? 0.5 : 0.0;

        double spawnX = pos.method_10263() + 0.5;
        double spawnY = pos.method_10264() + 0.0625 + slopeOffset;
        double spawnZ = pos.method_10260() + 0.5;

        // Entities are only built on the server; the client still plays the sound and shrinks its
        // own copy of the stack below.
        if (!level.method_8608() && level instanceof class_3218 serverLevel) {
            SteamLocomotiveEntity locomotive = new SteamLocomotiveEntity(MinecartChainMod.STEAM_LOCOMOTIVE_ENTITY, serverLevel);
            locomotive.method_5814(spawnX, spawnY, spawnZ);
            if (stack.method_57826(class_9334.field_49631)) {
                locomotive.method_5665(stack.method_7964());
            }

            // The Y component is zeroed so only the horizontal heading counts. With no player the
            // vector is zero, so straight shapes pick the positive axis (0 >= 0) and curves pick
            // exitA.
            class_243 playerLook = context.method_8036() != null ? context.method_8036().method_5720().method_18805(1, 0, 1) : class_243.field_1353;
            class_243 front;
            // On the two flat straights the player's look picks which end of the axis is the
            // front; each of the next four shapes maps to one fixed direction whatever the look.
            if (shape == class_2768.field_12674) {
                front = playerLook.field_1352 >= 0 ? new class_243(1, 0, 0) : new class_243(-1, 0, 0);
            } else if (shape == class_2768.field_12665) {
                front = playerLook.field_1350 >= 0 ? new class_243(0, 0, 1) : new class_243(0, 0, -1);
            } else if (shape == class_2768.field_12667) {
                front = new class_243(1, 0, 0);
            } else if (shape == class_2768.field_12666) {
                front = new class_243(-1, 0, 0);
            } else if (shape == class_2768.field_12670) {
                front = new class_243(0, 0, -1);
            } else if (shape == class_2768.field_12668) {
                front = new class_243(0, 0, 1);
            } else {
                // Curves: pick the exit that best matches the player's look direction
                Pair<class_2382, class_2382> exits = MinecartTrainLogic.exits(shape);
                // Normalising both exits makes their dot products with the look comparable; on a
                // tie the first exit wins.
                class_243 exitA = new class_243(exits.getFirst().method_10263(), 0, exits.getFirst().method_10260()).method_1029();
                class_243 exitB = new class_243(exits.getSecond().method_10263(), 0, exits.getSecond().method_10260()).method_1029();
                front = playerLook.method_1026(exitA) >= playerLook.method_1026(exitB) ? exitA : exitB;
            }
            // The result of method_15349 on (-x, z) is turned from radians into degrees by
            // 57.295776 (180/pi), and every rotation setter below gets this one value.
            float yaw = (float) (class_3532.method_15349(-front.field_1352, front.field_1350) * 57.295776F);
            locomotive.setFacingYaw(yaw);
            locomotive.method_36456(yaw);
            // The previous-tick field is set too, so the current and previous rotations agree from
            // the first tick.
            locomotive.field_5982 = yaw;
            locomotive.method_5847(yaw);
            locomotive.method_5636(yaw);
            MinecartChainAccess locomotiveAccess = (MinecartChainAccess) locomotive;
            // Both the stored yaw and the flag saying it has been set are written.
            locomotiveAccess.minecartChain$setLocomotiveYaw(yaw);
            locomotiveAccess.minecartChain$setHasLocomotiveYaw(true);

            // back is front negated: with front (0,0,-1) and spawn (10.5, 64.0625, 20.5), the
            // tender goes to (10.5, 64.0625, 23.5).
            class_243 back = front.method_22882();
            double tenderX = spawnX + back.field_1352 * HINGE_DISTANCE;
            double tenderY = spawnY;
            double tenderZ = spawnZ + back.field_1350 * HINGE_DISTANCE;
            class_2338 tenderPos = class_2338.method_49637(tenderX, tenderY, tenderZ);
            class_2680 tenderState = level.method_8320(tenderPos);
            // If no rail is found at the tender spot, the block one lower is tried instead.
            if (!class_2241.method_9476(tenderState)) {
                tenderPos = tenderPos.method_10074();
                tenderState = level.method_8320(tenderPos);
            }
            // Y is recomputed from the rail actually found, with the same 0.0625 lift and
            // half-block slope offset. If neither block is a rail, tenderY keeps the locomotive's
            // height. X and Z are never snapped.
            if (class_2241.method_9476(tenderState) && tenderState.method_26204() instanceof class_2241 railBlock) {
                class_2768 tenderShape = tenderState.method_11654(railBlock.method_9474());
                double tenderSlope = tenderShape.method_11897() ? 0.5 : 0.0;
                tenderY = tenderPos.method_10264() + 0.0625 + tenderSlope;
            }

            CoalTenderEntity tender = new CoalTenderEntity(MinecartChainMod.COAL_TENDER_ENTITY, serverLevel);
            tender.method_5814(tenderX, tenderY, tenderZ);
            tender.method_36456(yaw);
            tender.field_5982 = yaw;
            tender.method_5847(yaw);
            tender.method_5636(yaw);
            // Each entity stores the other's UUID as its permanent partner; initBreadcrumbs gets
            // the tender position first and the locomotive position second.
            locomotive.setPermanentTender(tender.method_5667());
            tender.setPermanentLocomotive(locomotive.method_5667());
            locomotive.initBreadcrumbs(tender.method_19538(), locomotive.method_19538());

            MinecartChainAccess tenderAccess = (MinecartChainAccess) tender;
            // Links are added in both directions so either car can find the other.
            locomotiveAccess.minecartChain$addLink(tender.method_5667());
            tenderAccess.minecartChain$addLink(locomotive.method_5667());

            // Both are spawned only after all partner and link data is set.
            serverLevel.method_8649(locomotive);
            serverLevel.method_8649(tender);
            // The game event is emitted at the clicked position, carrying the player (possibly
            // null) and the state of the block below.
            serverLevel.method_43276(class_5712.field_28738, pos,
                class_5712.class_7397.method_43286(context.method_8036(), serverLevel.method_8320(pos.method_10074())));
        }

        // Runs on both sides with a null player argument and a 0.8 pitch.
        level.method_8396(null, pos, class_3417.field_14862.comp_349(), class_3419.field_15245, 1.0F, 0.8F);
        // The stack shrinks by one when there is no player or when method_56992 returns false for
        // the player.
        if (context.method_8036() == null || !context.method_8036().method_56992()) {
            stack.method_7934(1);
        }

        // The same result is returned on both sides once a tagged block was clicked.
        return class_1269.field_5812;
    }
}
