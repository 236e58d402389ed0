/*
 * Places a radio-controlled steam locomotive when the item is used on a rail block. The rail's
 * shape sets the spawn height and, together with the user's horizontal look, the direction the
 * locomotive faces. Only the server creates the entity, sets its radio and control state, spawns
 * it and records a placement game event. The sound and the stack shrink run on both sides, and on
 * a non-rail block the item does nothing.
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

public class RadioSteamLocomotiveItem extends class_1792 {
    public RadioSteamLocomotiveItem(final class_1792.class_1793 properties) {
        super(properties);
    }

    /**
     * Returns field_5814 without acting on blocks outside the rail tag, and field_5812 after a
     * placement.
     */
    @Override
    public class_1269 method_7884(final class_1838 context) {
        final class_1937 level = context.method_8045();
        final class_2338 pos = context.method_8037();
        final class_2680 state = level.method_8320(pos);
        if (!state.method_26164(class_3481.field_15463)) {
            return class_1269.field_5814;
        }

        final class_1799 stack = context.method_8041();
        // A tagged block that is not a class_2241 has no shape property, so field_12665 is assumed
        // for it.
        final class_2768 shape = state.method_26204() instanceof class_2241 rail
            ? state.method_11654(rail.method_9474())
            : class_2768.field_12665;
        // Sloped shapes raise the spawn by half a block. On a rail at y 64, a flat rail spawns at
        // 64.0625 and a sloped one at 64.5625, centred on the block in x and z.
        final double slopeOffset = shape.method_11897() ? 0.5D : 0.0D;
        final double spawnX = pos.method_10263() + 0.5D;
        final double spawnY = pos.method_10264() + 0.0625D + slopeOffset;
        final double spawnZ = pos.method_10260() + 0.5D;

        if (!level.method_8608() && level instanceof class_3218 serverLevel) {
            SteamLocomotiveEntity locomotive = new SteamLocomotiveEntity(MinecartChainMod.STEAM_LOCOMOTIVE_ENTITY, serverLevel);
            locomotive.method_5814(spawnX, spawnY, spawnZ);

            // A stack carrying a custom name passes that name to the entity.
            if (stack.method_57826(class_9334.field_49631)) {
                locomotive.method_5665(stack.method_7964());
            }

            final MinecartChainAccess data = (MinecartChainAccess) locomotive;
            // Starts with the engine lever on but the brake off, not reversed, not armed, and
            // without full throttle.
            data.minecartChain$setRadioLocomotive(true);
            data.minecartChain$setEngineLever(true);
            data.minecartChain$setBrakeEngaged(false);
            data.minecartChain$setFullThrottle(false);
            data.minecartChain$setReversed(false);
            data.minecartChain$setReversePending(false);
            data.minecartChain$setThrottleChannel(0);
            data.minecartChain$setReverseChannel(1);
            data.minecartChain$setArmed(false);

            // The look vector is flattened to the horizontal plane. Without a player it is the
            // zero vector, so every >= test below takes its first choice: +X, +Z, or exit1.
            class_243 playerLook = context.method_8036() != null
                ? context.method_8036().method_5720().method_18805(1.0D, 0.0D, 1.0D)
                : class_243.field_1353;
            class_243 frontDir;
            // Straight rails face along their axis in the direction of the look's sign, and sloped
            // rails always face a fixed direction. Curves take the exit with the larger dot
            // product against the look; for example, looking along +x on field_12674 gives (1, 0,
            // 0).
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
                final Pair<class_2382, class_2382> exits = MinecartTrainLogic.exits(shape);
                final class_243 exit1 = new class_243(exits.getFirst().method_10263(), 0.0D, exits.getFirst().method_10260()).method_1029();
                final class_243 exit2 = new class_243(exits.getSecond().method_10263(), 0.0D, exits.getSecond().method_10260()).method_1029();
                frontDir = playerLook.method_1026(exit1) >= playerLook.method_1026(exit2) ? exit1 : exit2;
            }

            // The same yaw goes into every rotation the entity keeps, including field_5982 and the
            // stored locomotive yaw with its has-yaw flag, so that all of them agree at spawn.
            final float yaw = (float) (class_3532.method_15349(-frontDir.field_1352, frontDir.field_1350) * 57.2957763671875D);
            locomotive.setFacingYaw(yaw);
            locomotive.method_36456(yaw);
            locomotive.field_5982 = yaw;
            locomotive.method_5847(yaw);
            locomotive.method_5636(yaw);
            data.minecartChain$setLocomotiveYaw(yaw);
            data.minecartChain$setHasLocomotiveYaw(true);

            // The entity is added to the world only after its name, state and yaw are set.
            serverLevel.method_8649(locomotive);
            serverLevel.method_43276(class_5712.field_28738, pos, class_5712.class_7397.method_43286(context.method_8036(), serverLevel.method_8320(pos.method_10074())));
        }

        level.method_8396(null, pos, class_3417.field_14862.comp_349(), class_3419.field_15245, 1.0F, 0.8F);
        // The item is used up unless the player reports method_56992; with no player, it is always
        // used up.
        if (context.method_8036() == null || !context.method_8036().method_56992()) {
            stack.method_7934(1);
        }
        return class_1269.field_5812;
    }
}
