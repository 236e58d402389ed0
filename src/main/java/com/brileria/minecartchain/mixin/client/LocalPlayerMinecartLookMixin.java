/*
 * Turns the riding player's view by the minecart's change in heading on each tick, so the camera
 * follows the cart round curves. The tail injection into method_5842 compares the cart's heading
 * with the heading stored for the same cart id. It then adds the folded difference to the player's
 * yaw, head yaw and body yaw, and to their companion fields. A SteamLocomotiveEntity on a mounted
 * track is skipped.
 */
package com.brileria.minecartchain.mixin.client;

import com.brileria.minecartchain.SteamLocomotiveEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1688;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_746.class)
public abstract class LocalPlayerMinecartLookMixin {
	private static final float MIN_TURN = 0.05F;
	private static final float MAX_TURN = 80.0F;

	/**
	 * -1 means no cart is tracked. A newly ridden cart only records its heading on its first tick,
	 * so no turn comes from a stale value.
	 */
	@Unique
	private int minecartChain$lookVehicleId = -1;
	@Unique
	private float minecartChain$lookVehicleHeading;

	@Inject(method = "method_5842", at = @At("TAIL"))
	private void minecartChain$followMinecartTurn(CallbackInfo ci) {
		class_746 player = (class_746) (Object) this;
		if (!(player.method_5854() instanceof class_1688 minecart)) {
			minecartChain$lookVehicleId = -1;
			return;
		}

		if (minecart instanceof SteamLocomotiveEntity locomotive && locomotive.isOnMountedTrack()) {
			minecartChain$lookVehicleId = -1;
			return;
		}

		float heading = minecartChain$vehicleHeading(minecart);
		if (minecart.method_5628() != minecartChain$lookVehicleId) {
			minecartChain$lookVehicleId = minecart.method_5628();
			minecartChain$lookVehicleHeading = heading;
			return;
		}

		float delta = class_3532.method_15393(heading - minecartChain$lookVehicleHeading);
		minecartChain$lookVehicleHeading = heading;
		// Folds near-reversals into small turns. For example, 10 then 185 gives a delta of 175,
		// which becomes -5, so a cart whose motion flips direction doesn't spin the view.
		if (Math.abs(delta) > 90.0F) {
			delta -= Math.copySign(180.0F, delta);
		}
		// The new heading is already stored, so a skipped jitter or jump doesn't carry over into
		// the next tick.
		if (Math.abs(delta) < MIN_TURN || Math.abs(delta) > MAX_TURN) {
			return;
		}

		player.method_36456(player.method_36454() + delta);
		player.field_5982 += delta;
		player.method_5847(player.method_5791() + delta);
		player.field_6259 += delta;
		player.method_5636(player.field_6283 + delta);
		player.field_6220 += delta;
	}

	@Unique
	private static float minecartChain$vehicleHeading(class_1688 minecart) {
		if (minecart instanceof SteamLocomotiveEntity locomotive) {
			return locomotive.getFacingYaw();
		}

		// A plain cart's heading comes from its horizontal velocity, as atan2 of z and x converted
		// to degrees. Near-zero speed falls back to the cart's own yaw.
		class_243 movement = minecart.method_18798().method_18805(1.0, 0.0, 1.0);
		if (movement.method_1027() > 0.00001) {
			return (float) (class_3532.method_15349(movement.field_1350, movement.field_1352) * 57.2957763671875);
		}

		return minecart.method_36454();
	}
}
