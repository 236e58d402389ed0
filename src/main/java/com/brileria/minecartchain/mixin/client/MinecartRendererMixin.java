/*
 * Extends the minecart renderer with chain spans between linked carts and with decorations on
 * class_1696 locomotives. Before the vanilla body runs, each of the cart's two link UUIDs is
 * resolved in the client world, and a row of small chain blocks is drawn toward the partner cart.
 * After the method_4064 call, a radio locomotive gets a chimney, receiver and antenna, while a
 * cart with an engine lever gets a chimney and three levers that show its state. Every piece is a
 * block state drawn by field_38892 inside its own pose-stack push and pop.
 */
package com.brileria.minecartchain.mixin.client;

import com.brileria.minecartchain.MinecartChainAccess;
import com.brileria.minecartchain.MinecartTrainLogic;
import com.brileria.minecartchain.RadioLocomotiveCompat;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1688;
import net.minecraft.class_1696;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2341;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2401;
import net.minecraft.class_243;
import net.minecraft.class_2465;
import net.minecraft.class_2680;
import net.minecraft.class_2738;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_776;
import net.minecraft.class_7833;
import net.minecraft.class_7923;
import net.minecraft.class_897;
import net.minecraft.class_925;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_925.class)
public abstract class MinecartRendererMixin<T extends class_1688> extends class_897<T> {
	/**
	 * Length left bare at each end of a span; it is subtracted twice from the distance between
	 * carts.
	 */
	private static final double CHAIN_ATTACHMENT_OFFSET = 0.5;
	private static final double CHAIN_HEIGHT = 0.35;
	/**
	 * Chain blocks are 0.22 across and spaced about 0.18 apart, so neighbouring blocks overlap
	 * slightly.
	 */
	private static final float CHAIN_SEGMENT_SCALE = 0.22F;
	private static final float CONTROL_BASE_Y = 0.62F;
	private static final float CONTROL_LEVER_Y = 0.82F;
	private static final float CHIMNEY_Z = -0.06F;
	private static final float RECEIVER_Z = 0.08F;
	private static final float ANTENNA_Y = 0.94F;
	private static final float RECEIVER_XZ_SCALE = 0.44F;
	private static final float RECEIVER_Y_SCALE = 0.24F;
	private static final float ANTENNA_XZ_SCALE = 0.18F;
	private static final float ANTENNA_Y_SCALE = 0.48F;
	private static final float CONTROL_BASE_XZ_SCALE = 0.16F;
	private static final float CONTROL_BASE_Y_SCALE = 0.32F;
	private static final float CONTROL_LEVER_SCALE = 0.48F;
	private static final float CHIMNEY_Y = 0.95F;
	private static final float CHIMNEY_XZ_SCALE = 0.24F;
	private static final float CHIMNEY_Y_SCALE = 1.0F;
	/**
	 * Angle between the stored locomotive yaw and the rendered yaw above which the controls are
	 * turned around.
	 */
	private static final float LOCOMOTIVE_FLIP_THRESHOLD = 90.0F;
	private static final class_2680 CHAIN_X_BLOCK = class_2246.field_23985.method_9564().method_11657(class_2465.field_11459, class_2350.class_2351.field_11048);
	private static final class_2680 CHAIN_Z_BLOCK = class_2246.field_23985.method_9564().method_11657(class_2465.field_11459, class_2350.class_2351.field_11051);
	/**
	 * The on state is used for an engaged brake, full throttle or reverse.
	 */
	private static final class_2680 LEVER_OFF = leverBlock(false);
	private static final class_2680 LEVER_ON = leverBlock(true);
	private static final class_2680 BRAKE_BASE = class_2246.field_10058.method_9564();
	private static final class_2680 DIRECTION_BASE = class_2246.field_10011.method_9564();
	private static final class_2680 THROTTLE_BASE = class_2246.field_10458.method_9564();
	private static final class_2680 CHIMNEY_BLOCK = class_2246.field_23869.method_9564();
	private static final class_2680 ANTENNA_BLOCK = class_2246.field_10576.method_9564();

	@Shadow
	@Final
	private class_776 field_38892;

	protected MinecartRendererMixin(class_5617.class_5618 context) {
		super(context);
	}

	/**
	 * Looks up the receiver id under RadioLocomotiveCompat.TXRX_MOD_ID in the block registry on
	 * every call. When that id is absent, the fallback block's default state is drawn instead.
	 */
	private static class_2680 resolveReceiverBlock() {
		return class_7923.field_41175.method_17966(class_2960.method_60655(RadioLocomotiveCompat.TXRX_MOD_ID, "receiver"))
			.map(class_2248::method_9564)
			.orElse(class_2246.field_10002.method_9564());
	}

	/**
	 * Runs before the vanilla body, so chain positions are built relative to this cart's render
	 * origin.
	 */
	@Inject(method = "method_4063(Lnet/minecraft/class_1688;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V", at = @At("HEAD"))
	private void minecartChain$renderChains(T minecart, float entityYaw, float partialTicks, class_4587 poseStack, class_4597 buffer, int packedLight, CallbackInfo ci) {
		MinecartChainAccess data = (MinecartChainAccess) minecart;
		// An empty link slot becomes null, and renderChainLink returns at once for it.
		minecartChain$renderChainLink(minecart, data.minecartChain$getFirstLink().orElse(null), partialTicks, poseStack, buffer, packedLight);
		minecartChain$renderChainLink(minecart, data.minecartChain$getSecondLink().orElse(null), partialTicks, poseStack, buffer, packedLight);
	}

	/**
	 * Runs right after method_4064, so the controls share the transform in effect at that point.
	 */
	@Inject(
		method = "method_4063(Lnet/minecraft/class_1688;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/class_925;method_4064(Lnet/minecraft/class_1688;FLnet/minecraft/class_2680;Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V", shift = At.Shift.AFTER)
	)
	private void minecartChain$renderControls(T minecart, float entityYaw, float partialTicks, class_4587 poseStack, class_4597 buffer, int packedLight, CallbackInfo ci) {
		if (!(minecart instanceof class_1696 furnace)) {
			return;
		}

		MinecartChainAccess data = (MinecartChainAccess) furnace;
		// A radio locomotive shows only the chimney, receiver and antenna, and never reaches the
		// lever check.
		if (data.minecartChain$isRadioLocomotive()) {
			poseStack.method_22903();
			if (minecartChain$shouldFlipControls(furnace, data, partialTicks)) {
				poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F));
			}
			minecartChain$renderChimney(poseStack, buffer, packedLight);
			minecartChain$renderReceiver(poseStack, buffer, packedLight);
			poseStack.method_22909();
			return;
		}

		if (!data.minecartChain$hasEngineLever()) {
			return;
		}

		poseStack.method_22903();
		if (minecartChain$shouldFlipControls(furnace, data, partialTicks)) {
			poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F));
		}
		minecartChain$renderChimney(poseStack, buffer, packedLight);
		class_2680 brakeLever = data.minecartChain$isBrakeEngaged() ? LEVER_ON : LEVER_OFF;
		class_2680 throttleLever = data.minecartChain$isFullThrottle() ? LEVER_ON : LEVER_OFF;
		class_2680 directionLever = data.minecartChain$isReversed() ? LEVER_ON : LEVER_OFF;
		// The controls sit in a row at x 0.68 and z 0.38, 0 and -0.38, all sharing the possibly
		// flipped transform.
		minecartChain$renderControl(BRAKE_BASE, brakeLever, 0.68F, 0.38F, poseStack, buffer, packedLight);
		minecartChain$renderControl(DIRECTION_BASE, directionLever, 0.68F, 0.0F, poseStack, buffer, packedLight);
		minecartChain$renderControl(THROTTLE_BASE, throttleLever, 0.68F, -0.38F, poseStack, buffer, packedLight);
		poseStack.method_22909();
	}

	/**
	 * There is no flip without an engine lever or a stored yaw, or when method_7519's state passes
	 * method_26215. Carts on a mounted track defer to MinecartTrainLogic.
	 */
	private boolean minecartChain$shouldFlipControls(class_1696 furnace, MinecartChainAccess data, float partialTicks) {
		if (!data.minecartChain$hasEngineLever() || !data.minecartChain$hasLocomotiveYaw() || furnace.method_7519().method_26215()) {
			return false;
		}

		if (MinecartTrainLogic.usesMountedTrack(furnace)) {
			return MinecartTrainLogic.shouldFlipMountedTrackLocomotiveControls(furnace);
		}

		// Otherwise the stored yaw is compared with the interpolated render yaw. For example, a
		// stored yaw of 0 and a visual yaw of 170 differ by 170, which is over 90, so the controls
		// flip; a visual yaw of 45 does not.
		float visualYaw = furnace.method_5705(partialTicks);
		float diff = class_3532.method_15356(data.minecartChain$getLocomotiveYaw(), visualYaw);
		return diff > LOCOMOTIVE_FLIP_THRESHOLD;
	}

	/**
	 * The base is 0.16 wide and 0.32 tall, centred at y 0.62, so it spans 0.46 to 0.78. The lever
	 * is scaled to 0.48 and centred at y 0.82.
	 */
	private void minecartChain$renderControl(class_2680 baseState, class_2680 leverState, float x, float z, class_4587 poseStack, class_4597 buffer, int packedLight) {
		poseStack.method_22903();
		poseStack.method_46416(x, CONTROL_BASE_Y, z);
		poseStack.method_22905(CONTROL_BASE_XZ_SCALE, CONTROL_BASE_Y_SCALE, CONTROL_BASE_XZ_SCALE);
		// Block models fill the unit cube, so shifting by -0.5 after scaling centres the block on
		// the translated point.
		poseStack.method_46416(-0.5F, -0.5F, -0.5F);
		this.field_38892.method_3353(baseState, poseStack, buffer, packedLight, class_4608.field_21444);
		poseStack.method_22909();

		poseStack.method_22903();
		poseStack.method_46416(x, CONTROL_LEVER_Y, z);
		poseStack.method_22905(CONTROL_LEVER_SCALE, CONTROL_LEVER_SCALE, CONTROL_LEVER_SCALE);
		poseStack.method_46416(-0.5F, -0.5F, -0.5F);
		this.field_38892.method_3353(leverState, poseStack, buffer, packedLight, class_4608.field_21444);
		poseStack.method_22909();
	}

	/**
	 * The chimney is 0.24 wide and one block tall, centred at y 0.95, so it spans 0.45 to 1.45.
	 */
	private void minecartChain$renderChimney(class_4587 poseStack, class_4597 buffer, int packedLight) {
		poseStack.method_22903();
		poseStack.method_46416(0.0F, CHIMNEY_Y, CHIMNEY_Z);
		poseStack.method_22905(CHIMNEY_XZ_SCALE, CHIMNEY_Y_SCALE, CHIMNEY_XZ_SCALE);
		poseStack.method_46416(-0.5F, -0.5F, -0.5F);
		this.field_38892.method_3353(CHIMNEY_BLOCK, poseStack, buffer, packedLight, class_4608.field_21444);
		poseStack.method_22909();
	}

	/**
	 * A flat receiver sits at control height with a thin antenna centred above it at 0.94, both at
	 * z 0.08.
	 */
	private void minecartChain$renderReceiver(class_4587 poseStack, class_4597 buffer, int packedLight) {
		poseStack.method_22903();
		poseStack.method_46416(0.0F, CONTROL_BASE_Y, RECEIVER_Z);
		poseStack.method_22905(RECEIVER_XZ_SCALE, RECEIVER_Y_SCALE, RECEIVER_XZ_SCALE);
		poseStack.method_46416(-0.5F, -0.5F, -0.5F);
		this.field_38892.method_3353(resolveReceiverBlock(), poseStack, buffer, packedLight, class_4608.field_21444);
		poseStack.method_22909();

		poseStack.method_22903();
		poseStack.method_46416(0.0F, ANTENNA_Y, RECEIVER_Z);
		poseStack.method_22905(ANTENNA_XZ_SCALE, ANTENNA_Y_SCALE, ANTENNA_XZ_SCALE);
		poseStack.method_46416(-0.5F, -0.5F, -0.5F);
		this.field_38892.method_3353(ANTENNA_BLOCK, poseStack, buffer, packedLight, class_4608.field_21444);
		poseStack.method_22909();
	}

	private void minecartChain$renderChainLink(T minecart, UUID linkedId, float partialTicks, class_4587 poseStack, class_4597 buffer, int packedLight) {
		if (linkedId == null) {
			return;
		}

		class_310 client = class_310.method_1551();
		if (client.field_1687 == null) {
			return;
		}

		class_1297 linkedEntity = null;
		// A linear scan over every entity from method_18112. A partner that isn't found, or isn't
		// a minecart, draws nothing.
		for (class_1297 e : client.field_1687.method_18112()) {
			if (linkedId.equals(e.method_5667())) {
				linkedEntity = e;
				break;
			}
		}

		if (!(linkedEntity instanceof class_1688 linkedMinecart)) {
			return;
		}

		// Render each unique pair once (lower entity id draws the span).
		if (minecart.method_5628() > linkedMinecart.method_5628()) {
			return;
		}

		class_243 selfPos = minecart.method_30950(partialTicks);
		class_243 targetPos = linkedMinecart.method_30950(partialTicks);
		class_243 offset = targetPos.method_1020(selfPos);
		double horizontalDistance = Math.sqrt(offset.field_1352 * offset.field_1352 + offset.field_1350 * offset.field_1350);
		// Carts almost directly above one another have no usable horizontal direction.
		if (horizontalDistance < 1.0E-4) {
			return;
		}

		class_243 direction = offset.method_1029();
		double totalDistance = offset.method_1033();
		// For example, a distance of 2.0 gives a span of 1.0, which rounds to 6 segments with a
		// step of about 0.167, centred from 0.58 to 1.42. A distance of 1.0 or less leaves a
		// single segment at 0.5.
		double span = Math.max(0.0, totalDistance - 1.0);
		int segments = Math.max(1, (int) Math.round(span / 0.18));
		double step = span / segments;
		// Yaw is the horizontal angle in degrees plus 90, and pitch is the arcsine of the unit y
		// component. Together they lay the Z-axis chain block along the span.
		float yaw = (float) (class_3532.method_15349(direction.field_1350, direction.field_1352) * (180.0 / Math.PI)) + 90.0F;
		float pitch = (float) (Math.asin(direction.field_1351) * (180.0 / Math.PI));

		poseStack.method_22903();
		for (int i = 0; i < segments; i++) {
			double distance = CHAIN_ATTACHMENT_OFFSET + (i + 0.5) * step;
			class_243 position = direction.method_1021(distance).method_1031(0.0, CHAIN_HEIGHT, 0.0);

			poseStack.method_22903();
			poseStack.method_22904(position.field_1352, position.field_1351, position.field_1350);
			poseStack.method_22907(class_7833.field_40716.rotationDegrees(yaw));
			poseStack.method_22907(class_7833.field_40714.rotationDegrees(-pitch));
			poseStack.method_22905(CHAIN_SEGMENT_SCALE, CHAIN_SEGMENT_SCALE, CHAIN_SEGMENT_SCALE);
			poseStack.method_46416(-0.5F, -0.5F, -0.5F);
			this.field_38892.method_3353(CHAIN_Z_BLOCK, poseStack, buffer, packedLight, class_4608.field_21444);
			poseStack.method_22909();
		}

		poseStack.method_22909();
	}

	/**
	 * Lever state with fixed face and facing values; the two states differ only in the powered
	 * flag.
	 */
	private static class_2680 leverBlock(boolean powered) {
		return class_2246.field_10363.method_9564()
			.method_11657(class_2341.field_11007, class_2738.field_12471)
			.method_11657(class_2383.field_11177, class_2350.field_11034)
			.method_11657(class_2401.field_11265, powered);
	}
}
