/*
 * Turns the mixed-in cart into a locomotive once an engine lever is fitted. A lever item fits the
 * lever, empty-hand clicks toggle the brake, direction and throttle levers, and the tail of
 * method_5773 runs the engine. The engine replaces the shadowed fuel drain with its own push,
 * assist, guidance, smoke and fuel and water costs. The head injection saves field_7739 so the
 * tail can restore it before charging those costs. Radio locomotives ignore the levers and read
 * throttle and direction powers from two channels through RadioLocomotiveCompat. In layout mode
 * they also couple and uncouple wagons. Fuel held in field_7739 is read and topped up through the
 * MinecartLocomotiveAccess methods at the end, capped at MAX_FUEL_TICKS.
 */
package com.brileria.minecartchain.mixin;

import com.brileria.minecartchain.MinecartChainAccess;
import com.brileria.minecartchain.MinecartChainConfig;
import com.brileria.minecartchain.MinecartChainMod;
import com.brileria.minecartchain.MinecartLocomotiveAccess;
import com.brileria.minecartchain.MinecartLocomotiveResources;
import com.brileria.minecartchain.MinecartTrainLogic;
import com.brileria.minecartchain.RadioLocomotiveCompat;
import com.brileria.minecartchain.RadioLocomotiveMenu;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1688;
import net.minecraft.class_1696;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1696.class)
public abstract class MinecartFurnaceMixin implements MinecartLocomotiveAccess {
    /**
     * Fuel ticks that the engine charges and that the interface methods report and add to; the
     * Math.max calls in this mixin keep it from dropping below 0.
     */
    @Shadow private int field_7739;
    /**
     * field_7737 and field_7736 receive the x and z parts of each push set through
     * minecartChain$setPush.
     */
    @Shadow public double field_7737;
    @Shadow public double field_7736;
    /**
     * Value of field_7739 at the head of method_5773, so the tail injection can undo whatever the
     * tick body took off before the engine charges its own cost.
     */
    @Unique private int minecartChain$fuelBeforeTick;

    /**
     * The engine tick calls this with true only after a push has been applied and costs charged,
     * and with false on every brake, neutral or out-of-resource path.
     */
    @Shadow protected abstract void method_7564(boolean fueled);

    /**
     * Copies only the horizontal parts of the vector; the stop paths pass class_243.field_1353
     * instead of an engine push.
     */
    @Unique
    private void minecartChain$setPush(class_243 push) {
        this.field_7737 = push.field_1352;
        this.field_7736 = push.field_1350;
    }

    /**
     * Uses the same method_8608 guard as minecartChain$tickEngine, so the saved value and the
     * restore always happen on the same world side.
     */
    @Inject(method = "method_5773", at = @At("HEAD"))
    private void minecartChain$captureFuelBeforeTick(CallbackInfo ci) {
        class_1696 cart = (class_1696) (Object) this;
        if (cart.method_37908().method_8608()) return;
        this.minecartChain$fuelBeforeTick = this.field_7739;
    }

    /**
     * Drops the particle call inside method_5773 for carts with an engine lever, so their smoke
     * comes from emitLocomotiveSmoke in the engine tick; other carts pass the call through
     * unchanged.
     */
    @Redirect(
            method = "method_5773",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1937;method_8406(Lnet/minecraft/class_2394;DDDDDD)V"
            )
    )
    private void minecartChain$suppressVanillaSmoke(
            class_1937 world,
            class_2394 particle,
            double x,
            double y,
            double z,
            double vx,
            double vy,
            double vz
    ) {
        class_1696 cart = (class_1696) (Object) this;
        if (((MinecartChainAccess) cart).minecartChain$hasEngineLever()) return;
        world.method_8406(particle, x, y, z, vx, vy, vz);
    }

    /**
     * For radio locomotives the drop item becomes RADIO_LOCOMOTIVE_ITEM; for any other cart the
     * vanilla return value stands.
     */
    @Inject(method = "method_7557", at = @At("HEAD"), cancellable = true)
    private void minecartChain$overrideRadioLocomotiveDrop(CallbackInfoReturnable<class_1792> cir) {
        if (((MinecartChainAccess) this).minecartChain$isRadioLocomotive()) {
            cir.setReturnValue(MinecartChainMod.RADIO_LOCOMOTIVE_ITEM);
        }
    }

    /**
     * Same override for the picked stack, building a fresh one-item stack on each call.
     */
    @Inject(method = "method_31480", at = @At("HEAD"), cancellable = true)
    private void minecartChain$overrideRadioLocomotivePick(CallbackInfoReturnable<class_1799> cir) {
        if (((MinecartChainAccess) this).minecartChain$isRadioLocomotive()) {
            cir.setReturnValue(new class_1799(MinecartChainMod.RADIO_LOCOMOTIVE_ITEM));
        }
    }

    @Inject(method = "method_5688", at = @At("HEAD"), cancellable = true)
    private void minecartChain$fitEngineLever(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        MinecartChainAccess access = (MinecartChainAccess) this;
        class_1799 stack = player.method_6047();
        // With a lever fitted and method_21823 true, the menu opens only for a class_3222 player,
        // but the interaction is consumed either way; the check below then returns because the
        // lever is already present.
        if (access.minecartChain$hasEngineLever() && player.method_21823()) {
            if (player instanceof class_3222 serverPlayer) RadioLocomotiveMenu.open(serverPlayer, (class_1696) (Object) this, MinecartChainMod.LOCOMOTIVE_MENU, "container.minecart_chain.locomotive");
            cir.setReturnValue(class_1269.field_5812);
        }
        // Fitting needs the main-hand stack to match class_1802.field_8865 and no lever yet;
        // otherwise this returns without touching the return value unless the branch above set it.
        if (!stack.method_31574(class_1802.field_8865) || access.minecartChain$hasEngineLever()) return;
        access.minecartChain$setEngineLever(true);
        // The front is the rail's way the player looks, as the locomotive items take it.
        MinecartTrainLogic.updateLocomotiveYaw((class_1696) (Object) this, player.method_5720());
        // Runs updateLocomotiveYaw a second time with the result of engineDirection, computed
        // after the look-based update and the lever being set.
        MinecartTrainLogic.updateLocomotiveYaw((class_1696) (Object) this, MinecartTrainLogic.engineDirection((class_1696) (Object) this));
        // One item is used up unless method_56992 is true for the player.
        if (!player.method_56992()) stack.method_7934(1);
        cir.setReturnValue(class_1269.field_5812);
    }

    /**
     * An empty hand flips the drawn lever nearest the hit: the hit, relative to the cart, is
     * turned into the block frame that MinecartRendererMixin draws the controls in, where the
     * levers lie along z (brake 0.38, direction 0, throttle -0.38) unless the controls are flipped.
     */
    public class_1269 method_5664(class_1657 player, class_243 hit, class_1268 hand) {
        class_1696 cart = (class_1696) (Object) this;
        MinecartChainAccess access = (MinecartChainAccess) cart;
        // Without a lever, on a radio locomotive, or with anything in the main hand, it returns
        // class_1269.field_5811 and toggles nothing.
        if (!access.minecartChain$hasEngineLever() || access.minecartChain$isRadioLocomotive() || !player.method_6047().method_7960()) return class_1269.field_5811;
        double yaw = Math.toRadians(cart.method_36454());
        // Projects the hit onto the cart's yaw axis and scales it into the lever frame. For
        // example, at yaw 0 a hit x of 0.1 gives 0.5 - 0.1/0.75 ≈ 0.37, the brake. An x of 0.5
        // gives ≈ -0.17, the direction lever, and an x of 0.6 gives -0.3, the throttle.
        double z = 0.5D - (hit.field_1352 * Math.cos(yaw) + hit.field_1350 * Math.sin(yaw)) / 0.75D;
        // Mounted track uses its own test. Otherwise the controls flip when a locomotive yaw is
        // stored and method_15356 of it and the cart yaw is more than 90.
        boolean flip = MinecartTrainLogic.usesMountedTrack(cart) ? MinecartTrainLogic.shouldFlipMountedTrackLocomotiveControls(cart)
            : access.minecartChain$hasLocomotiveYaw() && class_3532.method_15356(access.minecartChain$getLocomotiveYaw(), cart.method_36454()) > 90.0F;
        if (flip) z = -z;
        // The ±0.19 limits sit halfway between the lever positions 0.38, 0 and -0.38, so each
        // click toggles the nearest lever.
        if (z > 0.19D) access.minecartChain$setBrakeEngaged(!access.minecartChain$isBrakeEngaged());
        else if (z < -0.19D) access.minecartChain$setFullThrottle(!access.minecartChain$isFullThrottle());
        else access.minecartChain$setReversed(!access.minecartChain$isReversed());
        return class_1269.field_5812;
    }

    @Inject(method = "method_5773", at = @At("TAIL"))
    private void minecartChain$tickEngine(CallbackInfo ci) {
        class_1696 cart = (class_1696) (Object) this;
        // Runs the engine only where method_8608 is false, matching the capture at the head.
        if (cart.method_37908().method_8608()) return;

        MinecartChainAccess access = (MinecartChainAccess) cart;
        if (!access.minecartChain$hasEngineLever()) return;
        // Undo the vanilla per-tick fuel consumption; the engine logic below handles fuel itself.
        this.field_7739 = Math.max(0, this.minecartChain$fuelBeforeTick);

        // The locomotive yaw is refreshed before the radio split, so lever and radio locomotives
        // both keep it current.
        class_243 enginePush = MinecartTrainLogic.engineDirection(cart);
        MinecartTrainLogic.updateLocomotiveYaw(cart, enginePush);

        if (access.minecartChain$isRadioLocomotive()) {
            minecartChain$tickRadioLocomotive(cart, access, enginePush);
            return;
        }

        // A squared length of 0.00001 or less is treated below as no drive, which stops the push.
        class_243 push = MinecartTrainLogic.drivingDirection(cart);

        // The brake is checked before fuel and water, so a braked train stops even when dry and
        // charges nothing.
        if (access.minecartChain$isBrakeEngaged()) {
            minecartChain$setPush(class_243.field_1353);
            MinecartTrainLogic.applyTrainBrake(cart);
            this.method_7564(false);
            return;
        }

        // Each shortage counts only when its config flag requires that resource.
        boolean outOfFuel = MinecartChainConfig.requireFuel && this.field_7739 <= 0;
        boolean outOfWater = MinecartChainConfig.requireWater && access.minecartChain$getWaterTicks() <= 0;
        if (push.method_1027() <= 0.00001D || outOfFuel || outOfWater) {
            minecartChain$setPush(class_243.field_1353);
            this.method_7564(false);
            return;
        }

        boolean fullThrottle = access.minecartChain$isFullThrottle();
        // On mounted track the stored push is class_243.field_1353, and the cart is moved through
        // applyEngineAssist and guidePoweredTrain instead.
        minecartChain$setPush(MinecartTrainLogic.usesMountedTrack(cart) ? class_243.field_1353 : MinecartTrainLogic.enginePushVector(push, fullThrottle));
        MinecartTrainLogic.applyEngineAssist(cart, push, fullThrottle);
        MinecartTrainLogic.guidePoweredTrain(cart, push);
        MinecartTrainLogic.emitLocomotiveSmoke(cart);

        // Costs depend on the connected train size; fuel is clamped at 0, while water is
        // subtracted as is and any value at or below 0 counts as empty on the next tick.
        int trainSize = MinecartTrainLogic.connectedTrainSize(cart);
        if (MinecartChainConfig.requireFuel) {
            this.field_7739 = Math.max(0, this.field_7739 - MinecartTrainLogic.locomotiveFuelCost(trainSize));
        }
        if (MinecartChainConfig.requireWater) {
            access.minecartChain$setWaterTicks(access.minecartChain$getWaterTicks() - MinecartTrainLogic.locomotiveWaterCost(trainSize));
        }
        this.method_7564(true);
    }

    @Unique
    private void minecartChain$tickRadioLocomotive(class_1696 cart, MinecartChainAccess access,
                                                   class_243 enginePush) {
        // Both channel powers are read and stored as received values on every tick, before any
        // branch can return.
        int throttleChannel = access.minecartChain$getThrottleChannel();
        int directionChannel = access.minecartChain$getReverseChannel();
        int power = RadioLocomotiveCompat.getChannelPower(throttleChannel);
        int dirPower = RadioLocomotiveCompat.getChannelPower(directionChannel);
        access.minecartChain$setReceivedThrottlePower(power);
        access.minecartChain$setReceivedReversePower(dirPower);

        // In layout mode the direction channel couples or uncouples, and the throttle channel
        // carries both direction and speed around a neutral of 7 or 8.
        if (MinecartChainConfig.layoutMode) {
            if (cart.method_37908() instanceof class_3218 serverLevel) {
                // Any positive direction power tries to couple again each tick; canAcceptLink and
                // hasLink keep repeated attempts from adding extra links.
                if (dirPower > 0) {
                    minecartChain$coupleNearestWagon(serverLevel, cart, access);
                } else {
                    minecartChain$uncoupleWagons(serverLevel, cart, access);
                }
            }

            // Power 7 or 8 is the neutral position; the engine arms only after seeing neutral once.
            boolean armed = access.minecartChain$isArmed();
            if (!armed) {
                if (power == 7 || power == 8) {
                    access.minecartChain$setArmed(true);
                    // The sound plays only on the tick the engine becomes armed.
                    cart.method_37908().method_43128(null, cart.method_23317(), cart.method_23318(), cart.method_23321(),
                            class_3417.field_14725.comp_349(), class_3419.field_15245, 1.0f, 1.2f);
                }
                minecartChain$setPush(class_243.field_1353);
                MinecartTrainLogic.applyTrainBrake(cart);
                this.method_7564(false);
                return;
            }

            // Neutral brakes and clears any pending reverse, so a reversal asked for and then
            // cancelled is dropped.
            if (power == 7 || power == 8) {
                minecartChain$setPush(class_243.field_1353);
                MinecartTrainLogic.applyTrainBrake(cart);
                this.method_7564(false);
                access.minecartChain$setReversePending(false);
                return;
            }

            // Power 0–6 asks for reverse, 9–15 for forward.
            boolean wantReverse = power < 7;
            boolean isReversed = access.minecartChain$isReversed();
            // Counts as stopped when isTrainStopped says so or the squared velocity is 0.0025 or
            // less, a speed of 0.05.
            boolean stopped = MinecartTrainLogic.isTrainStopped(cart) || cart.method_18798().method_37268() <= 0.0025D;

            // A direction change while moving brakes and marks the reverse as pending; the flip
            // happens on the first stopped tick.
            if (wantReverse != isReversed) {
                if (!stopped) {
                    access.minecartChain$setReversePending(true);
                    minecartChain$setPush(class_243.field_1353);
                    MinecartTrainLogic.applyTrainBrake(cart);
                    this.method_7564(false);
                    return;
                }

                access.minecartChain$setReversed(wantReverse);
                access.minecartChain$setReversePending(false);
                // The change sound is skipped while field_6012 is 10 or less.
                if (cart.field_6012 > 10) {
                    cart.method_37908().method_43128(null, cart.method_23317(), cart.method_23318(), cart.method_23321(),
                            class_3417.field_14962, class_3419.field_15245, 0.9f, wantReverse ? 0.75f : 0.6f);
                }
            } else {
                access.minecartChain$setReversePending(false);
            }

            double throttle;
            if (wantReverse) {
                // Reverse speeds run from 0.2 + 0.55/7 ≈ 0.28 at power 6 up to 0.75 at power 0.
                // Forward speeds run from 0.2 + 0.8/7 ≈ 0.31 at power 9 up to 1.0 at power 15.
                throttle = 0.2D + 0.55D * ((7.0D - power) / 7.0D);
            } else {
                throttle = 0.2D + 0.8D * ((power - 8.0D) / 7.0D);
            }

            class_243 driving = MinecartTrainLogic.drivingDirection(cart);

            boolean outOfFuel = MinecartChainConfig.requireFuel && this.field_7739 <= 0;
            boolean outOfWater = MinecartChainConfig.requireWater && access.minecartChain$getWaterTicks() <= 0;
            // Running dry brakes the train, unlike the lever engine, which only stops pushing.
            if (outOfFuel || outOfWater) {
                minecartChain$setPush(class_243.field_1353);
                MinecartTrainLogic.applyTrainBrake(cart);
                this.method_7564(false);
                return;
            }

            // The full throttle flag is set above 0.6: forward at power 12 or more (power 11 gives
            // ≈ 0.54, 12 gives ≈ 0.66) and reverse at power 1 or 0.
            boolean fullThrottle = throttle > 0.6D;
            access.minecartChain$setFullThrottle(fullThrottle);
            minecartChain$setPush(MinecartTrainLogic.usesMountedTrack(cart) ? class_243.field_1353 : MinecartTrainLogic.enginePushVector(driving, throttle));
            MinecartTrainLogic.applyEngineAssist(cart, driving, throttle);
            MinecartTrainLogic.guidePoweredTrain(cart, driving);
            MinecartTrainLogic.emitLocomotiveSmoke(cart, throttle);

            int trainSize = MinecartTrainLogic.connectedTrainSize(cart);
            int baseFuel = MinecartTrainLogic.locomotiveFuelCost(trainSize);
            int baseWater = MinecartTrainLogic.locomotiveWaterCost(trainSize);
            if (MinecartChainConfig.requireFuel) {
                // Costs scale with throttle but never fall below 1; a base cost of 3 at throttle
                // 0.31 rounds 0.94 to 1.
                int fuelCost = Math.max(1, (int) Math.round(baseFuel * throttle));
                this.field_7739 = Math.max(0, this.field_7739 - fuelCost);
            }
            if (MinecartChainConfig.requireWater) {
                int waterCost = Math.max(1, (int) Math.round(baseWater * throttle));
                access.minecartChain$setWaterTicks(access.minecartChain$getWaterTicks() - waterCost);
            }
            this.method_7564(true);
            return;
        }

        // Outside layout mode, any power on the direction channel means reverse.
        boolean wantReverse = dirPower > 0;
        boolean isReversed = access.minecartChain$isReversed();
        // Only isTrainStopped decides stopped here, without the velocity fallback of layout mode.
        boolean stopped = MinecartTrainLogic.isTrainStopped(cart);

        if (wantReverse != isReversed) {
            if (!stopped) {
                access.minecartChain$setReversePending(true);
                minecartChain$setPush(class_243.field_1353);
                MinecartTrainLogic.applyTrainBrake(cart);
                this.method_7564(false);
                return;
            }
            access.minecartChain$setReversed(wantReverse);
            access.minecartChain$setReversePending(false);

            cart.method_37908().method_43128(null, cart.method_23317(), cart.method_23318(), cart.method_23321(),
                    class_3417.field_14962, class_3419.field_15245, 0.9f, wantReverse ? 0.75f : 0.6f);
        } else {
            access.minecartChain$setReversePending(false);
        }

        class_243 driving = MinecartTrainLogic.drivingDirection(cart);

        boolean outOfFuel = MinecartChainConfig.requireFuel && this.field_7739 <= 0;
        boolean outOfWater = MinecartChainConfig.requireWater && access.minecartChain$getWaterTicks() <= 0;

        // A throttle power of 0 brakes, so the train holds still when the channel is off.
        if (power <= 0 || outOfFuel || outOfWater) {
            minecartChain$setPush(class_243.field_1353);
            MinecartTrainLogic.applyTrainBrake(cart);
            this.method_7564(false);
            return;
        }

        // Throttle is linear in power: power 9 gives 0.6, which is not full throttle, and power 10
        // gives ≈ 0.67, which is.
        double throttle = power / 15.0D;
        boolean fullThrottle = throttle > 0.6D;
        access.minecartChain$setFullThrottle(fullThrottle);
        minecartChain$setPush(MinecartTrainLogic.usesMountedTrack(cart) ? class_243.field_1353 : MinecartTrainLogic.enginePushVector(driving, throttle));
        MinecartTrainLogic.applyEngineAssist(cart, driving, throttle);
        MinecartTrainLogic.guidePoweredTrain(cart, driving);
        MinecartTrainLogic.emitLocomotiveSmoke(cart, throttle);

        int trainSize = MinecartTrainLogic.connectedTrainSize(cart);
        int baseFuel = MinecartTrainLogic.locomotiveFuelCost(trainSize);
        int baseWater = MinecartTrainLogic.locomotiveWaterCost(trainSize);
        if (MinecartChainConfig.requireFuel) {
            int fuelCost = Math.max(1, (int) Math.round(baseFuel * throttle));
            this.field_7739 = Math.max(0, this.field_7739 - fuelCost);
        }
        if (MinecartChainConfig.requireWater) {
            int waterCost = Math.max(1, (int) Math.round(baseWater * throttle));
            access.minecartChain$setWaterTicks(access.minecartChain$getWaterTicks() - waterCost);
        }
        this.method_7564(true);
    }

    @Unique
    private void minecartChain$coupleNearestWagon(class_3218 serverLevel, class_1696 cart,
                                                  MinecartChainAccess access) {
        // Nothing is searched when this cart cannot take another link.
        if (!access.minecartChain$canAcceptLink()) return;
        double maxDist = 2.0D;
        double maxDistSqr = maxDist * maxDist;

        class_243 trackDir = MinecartTrainLogic.engineDirection(cart);
        // The normalised track direction is used only for the off-line test below; when the
        // direction is too short, class_243.field_1353 stands in.
        class_243 trackDirNorm = trackDir.method_1027() > 0.00001D ? trackDir.method_1029() : class_243.field_1353;

        // Scans the box grown by 2 around the cart. The nearest acceptable cart within a squared
        // distance of 4 wins, and the <= comparison lets a later candidate at an equal distance
        // replace an earlier one.
        List<class_1297> candidates = serverLevel.method_8335(cart, cart.method_5829().method_1014(maxDist));
        class_1688 nearest = null;
        double nearestDistSqr = maxDistSqr;
        for (class_1297 entity : candidates) {
            if (!(entity instanceof class_1688 other)) continue;
            if (other.method_31481() || other == cart) continue;
            MinecartChainAccess otherAccess = (MinecartChainAccess) other;
            if (access.minecartChain$hasLink(other.method_5667())) continue;
            if (!otherAccess.minecartChain$canAcceptLink()) continue;
            // Horizontal offset to the candidate, with y zeroed.
            class_243 toOther = other.method_19538().method_1020(cart.method_19538()).method_18805(1.0D, 0.0D, 1.0D);
            // Skip carts that sit too far off the track line.
            if (trackDirNorm.method_1027() > 0.5D) {
                // The test runs only for a normalised direction, with squared length 1. It removes
                // the along-track part of the offset and rejects any cart lying more than 0.6
                // (squared 0.36) off the line.
                double along = toOther.method_1026(trackDirNorm);
                class_243 perpendicular = toOther.method_1020(trackDirNorm.method_1021(along));
                if (perpendicular.method_1027() > 0.36D) continue;
            }
            double distSqr = cart.method_5858(other);
            if (distSqr <= nearestDistSqr) {
                nearestDistSqr = distSqr;
                nearest = other;
            }
        }

        if (nearest != null) {
            // The link is recorded on both carts so either side can later find and remove it.
            access.minecartChain$addLink(nearest.method_5667());
            ((MinecartChainAccess) nearest).minecartChain$addLink(cart.method_5667());
            cart.method_37908().method_43128(null, cart.method_23317(), cart.method_23318(), cart.method_23321(),
                    class_3417.field_24063, class_3419.field_15245, 1.0f, 1.0f);
        }
    }

    @Unique
    private void minecartChain$uncoupleWagons(class_3218 serverLevel, class_1696 cart,
                                              MinecartChainAccess access) {
        // Returns silently, with no sound, when there are no links.
        if (access.minecartChain$linkCount() <= 0) return;

        // Each linked cart still found in serverLevel has its back-link to this cart removed;
        // links to carts not found are dropped by clearLinks below.
        access.minecartChain$getFirstLink().ifPresent(linkId -> {
            class_1297 other = serverLevel.method_14190(linkId);
            if (other instanceof class_1688) {
                ((MinecartChainAccess) other).minecartChain$removeLink(cart.method_5667());
            }
        });
        access.minecartChain$getSecondLink().ifPresent(linkId -> {
            class_1297 other = serverLevel.method_14190(linkId);
            if (other instanceof class_1688) {
                ((MinecartChainAccess) other).minecartChain$removeLink(cart.method_5667());
            }
        });

        access.minecartChain$clearLinks();
        cart.method_37908().method_43128(null, cart.method_23317(), cart.method_23318(), cart.method_23321(),
                class_3417.field_24065, class_3419.field_15245, 1.0f, 0.9f);
    }

    @Override
    public int minecartChain$getLocomotiveFuelTicks() {
        return this.field_7739;
    }

    @Override
    public int minecartChain$addLocomotiveFuel(class_1799 stack) {
        // Gives 0 when the stack yields no fuel or this is not a class_3218 world.
        int fuelTicks = this.minecartChain$fuelTicksFor(stack);
        if (fuelTicks <= 0) return 0;

        // Fuel is capped at MAX_FUEL_TICKS (32000). For example, with 31000 stored, a 3600-tick
        // stack adds only 1000.
        int acceptedFuelTicks = Math.min(fuelTicks, Math.max(0, MinecartLocomotiveResources.MAX_FUEL_TICKS - this.field_7739));
        if (acceptedFuelTicks <= 0) return 0;

        this.field_7739 += acceptedFuelTicks;
        // Because at least one tick was accepted, field_7739 is positive here and method_7564
        // receives true.
        this.method_7564(this.field_7739 > 0);
        return acceptedFuelTicks;
    }

    @Override
    public boolean minecartChain$canAcceptLocomotiveFuel(class_1799 stack) {
        // True only while the cart is below the cap and the stack would yield fuel, though
        // addLocomotiveFuel may still accept less than the stack holds.
        return this.field_7739 < MinecartLocomotiveResources.MAX_FUEL_TICKS && this.minecartChain$fuelTicksFor(stack) > 0;
    }

    @Unique
    private int minecartChain$fuelTicksFor(class_1799 stack) {
        class_1696 cart = (class_1696) (Object) this;
        // Fuel values come from MinecartLocomotiveResources with the server level; in any other
        // world every stack counts as 0.
        if (cart.method_37908() instanceof class_3218 serverLevel) {
            return MinecartLocomotiveResources.locomotiveFuelTicks(serverLevel, stack);
        }
        return 0;
    }

}
