/*
 * Hides the local player's own body while it rides a SteamLocomotiveEntity and the client's
 * method_31044().method_31034() check is true. It does this by cancelling method_3950 at its head
 * so that the method returns false.
 */
package com.brileria.minecartchain.mixin.client;

import com.brileria.minecartchain.SteamLocomotiveEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_4604;
import net.minecraft.class_746;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_898.class)
public abstract class EntityRenderDispatcherMixin {
	@Inject(
		method = "method_3950(Lnet/minecraft/class_1297;Lnet/minecraft/class_4604;DDD)Z",
		at = @At("HEAD"),
		cancellable = true
	)
	private void minecartChain$hidePlayerBodyInFirstPersonCab(class_1297 entity, class_4604 frustum, double camX, double camY, double camZ, CallbackInfoReturnable<Boolean> cir) {
		class_310 client = class_310.method_1551();
		// The identity test against field_1724 leaves other class_746 instances alone. If any test
		// fails, nothing is set and the original method runs as usual.
		if (entity instanceof class_746 && client.field_1724 == entity && client.field_1724.method_5854() instanceof SteamLocomotiveEntity && client.field_1690.method_31044().method_31034()) {
			cir.setReturnValue(false);
		}
	}
}
