/*
 * Lets a player riding a SteamLocomotiveEntity aim at lever blocks from the cab. At the head of
 * method_1583 it casts a ray from the camera along the camera's look vector. If the ray hits a
 * class_2401 block within reach, it saves field_1765 and puts that hit in its place. The return
 * injection puts the saved target back, so the swap lasts only for that single call.
 */
package com.brileria.minecartchain.mixin.client;

import com.brileria.minecartchain.SteamLocomotiveEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_239;
import net.minecraft.class_2401;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_4184;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public abstract class LocomotiveLeverInteractionMixin {
	@Unique
	private class_239 minecartChain$originalHit;

	@Unique
	private boolean minecartChain$leverTarget;

	@Inject(method = "method_1583", at = @At("HEAD"))
	private void minecartChain$targetLeverFromCab(CallbackInfo ci) {
		class_310 client = (class_310) (Object) this;
		if (client.field_1724 == null || client.field_1687 == null) {
			return;
		}

		if (!(client.field_1724.method_5854() instanceof SteamLocomotiveEntity)) {
			return;
		}

		class_4184 camera = client.field_1773.method_19418();
		class_243 origin = camera.method_19326();
		Vector3f forward = camera.method_19335();
		// Twice the player's method_55754 value; for example, 4.5 gives a 9-block ray.
		double reach = client.field_1724.method_55754() * 2.0;
		class_243 end = origin.method_1031(
			forward.x() * reach,
			forward.y() * reach,
			forward.z() * reach
		);
		class_3959 raycast = new class_3959(origin, end, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, client.field_1724);
		class_3965 hit = client.field_1687.method_17742(raycast);
		// Only a block hit counts; a miss leaves field_1765 untouched.
		if (hit.method_17783() != class_239.class_240.field_1332) {
			return;
		}

		class_2680 hitState = client.field_1687.method_8320(hit.method_17777());
		if (!(hitState.method_26204() instanceof class_2401)) {
			return;
		}
		// The hit point must also be within reach of the player's eye position, compared as
		// squared distances: a reach of 9 allows up to 81.
		if (hit.method_17784().method_1025(client.field_1724.method_33571()) > reach * reach) {
			return;
		}

		minecartChain$originalHit = client.field_1765;
		minecartChain$leverTarget = true;
		client.field_1765 = hit;
	}

	@Inject(method = "method_1583", at = @At("RETURN"))
	private void minecartChain$restoreTarget(CallbackInfo ci) {
		// Restores only after a swap, so calls without one keep whatever the method set.
		if (!minecartChain$leverTarget) {
			return;
		}

		((class_310) (Object) this).field_1765 = minecartChain$originalHit;
		minecartChain$originalHit = null;
		minecartChain$leverTarget = false;
	}
}
