package com.brileria.minecartchain;

import com.brileria.minecartchain.mixin.FurnaceFuelAccessor;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1688;
import net.minecraft.class_1696;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

/**
 * Furnace-cart locomotive. A plain one runs by its rider's throttle and reverser; one with an
 * engine lever (the radio locomotive) is driven by MinecartFurnaceMixin. The reverser is the
 * cart's MinecartChainAccess reversed flag, which MinecartTrainLogic.drivingDirection follows.
 */
public class SteamLocomotiveEntity extends class_1696 {
    /**
     * Path length between the locomotive and its permanent tender, as the with-tender item places
     * them.
     */
    public static final double HINGE_DISTANCE = 3.0D;
    /**
     * Centre distance within which coupleNext finds a cart, the same as the radio coupler's.
     */
    public static final double COUPLE_RANGE = 2.0D;
    private static final class_2940<Float> THROTTLE = class_2945.method_12791(SteamLocomotiveEntity.class, class_2943.field_13320);
    private static final class_2940<Float> ENGINE_LOAD = class_2945.method_12791(SteamLocomotiveEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TRACK_GRADE = class_2945.method_12791(SteamLocomotiveEntity.class, class_2943.field_13320);
    private static final class_2940<Float> FACING_YAW = class_2945.method_12791(SteamLocomotiveEntity.class, class_2943.field_13320);
    private static final class_2940<Integer> WAGONS = class_2945.method_12791(SteamLocomotiveEntity.class, class_2943.field_13327);
    private static final class_2940<Boolean> COUPLER = class_2945.method_12791(SteamLocomotiveEntity.class, class_2943.field_13323);
    /**
     * Past positions of the locomotive, oldest first, about 0.25 apart; the tender is placed along
     * them. positionPermanentTender extends the oldest end along the rails when they run short.
     */
    private final List<class_243> breadcrumbs = new ArrayList<>();
    private Optional<UUID> permanentTenderId = Optional.empty();
    private float wheelRotation;
    private float prevWheelRotation;

    public SteamLocomotiveEntity(class_1299<? extends SteamLocomotiveEntity> type, class_1937 level) {
        super(type, level);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(THROTTLE, 0.0F).method_56912(ENGINE_LOAD, 0.0F).method_56912(TRACK_GRADE, 0.0F)
            .method_56912(FACING_YAW, 0.0F).method_56912(WAGONS, 0).method_56912(COUPLER, false);
    }

    private MinecartChainAccess access() {
        return (MinecartChainAccess) this;
    }

    public boolean isReverser() {
        return this.access().minecartChain$isReversed();
    }

    public void setReverser(boolean reverser) {
        this.access().minecartChain$setReversed(reverser);
    }

    public float getThrottle() {
        return this.field_6011.method_12789(THROTTLE);
    }

    public void setThrottle(float throttle) {
        this.field_6011.method_12778(THROTTLE, class_3532.method_15363(throttle, -1.0F, 1.0F));
    }

    /**
     * Resistance of the train, 0..1: 0.04, plus 0.08 a coupled car, plus a quarter of the grade.
     */
    public float getEngineLoad() {
        return this.field_6011.method_12789(ENGINE_LOAD);
    }

    public int getWagonsCount() {
        return this.field_6011.method_12789(WAGONS);
    }

    public float getTrackGrade() {
        return this.field_6011.method_12789(TRACK_GRADE);
    }

    public boolean isCouplerEngaged() {
        return this.field_6011.method_12789(COUPLER);
    }

    public float getFacingYaw() {
        return this.field_6011.method_12789(FACING_YAW);
    }

    public void setFacingYaw(float yaw) {
        this.field_6011.method_12778(FACING_YAW, yaw);
    }

    public boolean isOnMountedTrack() {
        return MountedTrackCompat.isMounted(this);
    }

    public Optional<UUID> getPermanentTenderId() {
        return this.permanentTenderId;
    }

    public boolean hasPermanentTender() {
        return this.permanentTenderId.isPresent();
    }

    public void setPermanentTender(UUID tenderId) {
        this.permanentTenderId = Optional.ofNullable(tenderId);
    }

    public float getWheelRotation(float partialTick) {
        return class_3532.method_16439(partialTick, this.prevWheelRotation, this.wheelRotation);
    }

    @Override
    protected double method_7504() {
        return 0.4D;
    }

    /**
     * Input of the player riding this locomotive. A radio locomotive takes only the coupling part.
     */
    public void applyInput(SteamLocomotiveInputPayload input) {
        if (!this.access().minecartChain$isRadioLocomotive()) {
            this.setThrottle(input.throttle());
            this.setReverser(input.reverser());
        }
        if (input.coupleNext()) this.coupleNext();
        if (input.uncoupleLast()) this.uncoupleLast();
    }

    @Override
    public void method_5773() {
        this.prevWheelRotation = this.wheelRotation;
        class_3218 server = !this.method_37908().method_8608() && this.method_37908() instanceof class_3218 level ? level : null;
        MinecartChainAccess access = this.access();
        boolean lever = access.minecartChain$hasEngineLever();
        boolean driving = false;
        int fuel = ((MinecartLocomotiveAccess) this).minecartChain$getLocomotiveFuelTicks();
        int trainSize = 1;
        if (server != null) {
            trainSize = MinecartTrainLogic.connectedTrainSize(this);
            class_243 direction = MinecartTrainLogic.drivingDirection(this);
            float grade = MinecartTrainLogic.grade(this, direction);
            this.field_6011.method_12778(WAGONS, trainSize - 1);
            this.field_6011.method_12778(TRACK_GRADE, grade);
            this.field_6011.method_12778(COUPLER, access.minecartChain$linkCount() > 0);
            this.field_6011.method_12778(ENGINE_LOAD, class_3532.method_15363(0.04F + 0.08F * (trainSize - 1) + 0.25F * grade, 0.0F, 1.0F));
            if (!lever) {
                // Engine-lever locomotives are driven at the tail of the furnace tick by
                // MinecartFurnaceMixin; this one is set up before the move so it runs this tick.
                float throttle = this.getThrottle();
                boolean dry = MinecartChainConfig.requireFuel && fuel <= 0
                    || MinecartChainConfig.requireWater && access.minecartChain$getWaterTicks() <= 0;
                this.field_7737 = 0.0D;
                this.field_7736 = 0.0D;
                if (throttle < -0.01F) {
                    MinecartTrainLogic.applyTrainBrake(this, -throttle);
                } else if (throttle > this.getEngineLoad() && !dry && direction.method_1027() > 1.0E-5D) {
                    driving = true;
                    class_243 push = MinecartTrainLogic.usesMountedTrack(this) ? class_243.field_1353 : MinecartTrainLogic.enginePushVector(direction, throttle);
                    this.field_7737 = push.field_1352;
                    this.field_7736 = push.field_1350;
                    MinecartTrainLogic.applyEngineAssist(this, direction, throttle);
                    MinecartTrainLogic.emitLocomotiveSmoke(this, throttle);
                }
            }
        }
        super.method_5773();
        if (server != null) {
            if (!lever) {
                // Replaces the furnace cart's own burn of one tick per tick.
                if (this instanceof FurnaceFuelAccessor accessor) {
                    int fuelCost = driving && MinecartChainConfig.requireFuel ? MinecartTrainLogic.locomotiveFuelCost(trainSize) : 0;
                    accessor.minecartChain$setFuel(Math.max(0, fuel - fuelCost));
                }
                if (driving && MinecartChainConfig.requireWater) {
                    access.minecartChain$setWaterTicks(Math.max(0, access.minecartChain$getWaterTicks() - MinecartTrainLogic.locomotiveWaterCost(trainSize)));
                }
                this.method_7564(driving);
            } else {
                // The radio throttle, read back from the push the mixin set, for the HUD.
                double push = Math.hypot(this.field_7737, this.field_7736);
                this.setThrottle(push > 1.0E-6D ? (float) ((push - MinecartTrainLogic.ENGINE_PUSH) / MinecartTrainLogic.ENGINE_PUSH_PER_THROTTLE) : 0.0F);
            }
            MinecartTrainLogic.updateLocomotiveYaw(this, MinecartTrainLogic.engineDirection(this));
            this.setFacingYaw(access.minecartChain$getLocomotiveYaw());
            this.positionPermanentTender(server);
            if (trainSize > 1) {
                MinecartTrainLogic.guidePoweredTrain(this, MinecartTrainLogic.drivingDirection(this));
            }
        }
        // Wheels turn with the locomotive's movement, the same way as on its coupled cars.
        double speed = MinecartTrainLogic.horizontalMovement(this).method_1033();
        if (speed > 0.0015D) {
            this.wheelRotation += (this.isReverser() ? 1.0F : -1.0F) * speed / 0.15625D;
        }
    }

    public void initBreadcrumbs(class_243 tenderPos, class_243 locomotivePos) {
        this.breadcrumbs.clear();
        this.breadcrumbs.add(tenderPos);
        this.breadcrumbs.add(locomotivePos);
    }

    /**
     * Records the locomotive's position (dropping the points it backed over), then places the
     * tender HINGE_DISTANCE back along the path, facing along it, pitched by the height difference.
     */
    public void positionPermanentTender(class_3218 level) {
        if (this.permanentTenderId.isEmpty() || !(level.method_14190(this.permanentTenderId.get()) instanceof CoalTenderEntity tender)) return;
        class_243 head = this.method_19538();
        if (this.breadcrumbs.isEmpty()) this.initBreadcrumbs(tender.method_19538(), head);
        int count = this.breadcrumbs.size();
        while (count >= 2 && this.breadcrumbs.get(count - 1).method_1020(this.breadcrumbs.get(count - 2))
                .method_1026(head.method_1020(this.breadcrumbs.get(count - 1))) < 0.0D) {
            this.breadcrumbs.remove(--count);
        }
        if (count == 0 || this.breadcrumbs.get(count - 1).method_1022(head) >= 0.25D) this.breadcrumbs.add(head);

        double left = HINGE_DISTANCE;
        class_243 near = head;
        class_243 newer = null;
        int i = this.breadcrumbs.size() - 1;
        for (int guard = 0; guard < 256; guard++) {
            if (i < 0) {
                // Path too short (after backing up or loading): extend it behind, on the rails.
                class_243 back = newer == null ? class_243.field_1353 : MinecartTrainLogic.horizontal(near.method_1020(newer)).method_1029();
                if (back.method_1027() == 0.0D) back = MinecartTrainLogic.engineDirection(this).method_22882();
                class_243 step = near.method_1031(back.field_1352 * 0.25D, 0.0D, back.field_1350 * 0.25D);
                class_243 snapped = this.method_7508(step.field_1352, step.field_1351, step.field_1350);
                this.breadcrumbs.add(0, snapped != null && snapped.method_1022(near) > 0.05D ? snapped : step);
                i = 0;
            }
            class_243 far = this.breadcrumbs.get(i);
            double length = near.method_1022(far);
            if (length >= left) {
                class_243 along = far.method_1020(near);
                class_243 spot = near.method_1031(along.field_1352 * left / length, along.field_1351 * left / length, along.field_1350 * left / length);
                tender.method_5814(spot.field_1352, spot.field_1351, spot.field_1350);
                tender.method_36456((float) (class_3532.method_15349(along.field_1352, -along.field_1350) * 57.2957763671875D));
                double rise = head.field_1351 - spot.field_1351;
                tender.setHingePitch((float) -Math.toDegrees(Math.atan2(rise, Math.hypot(head.field_1352 - spot.field_1352, head.field_1350 - spot.field_1350))));
                if (i > 8) this.breadcrumbs.subList(0, i - 8).clear();
                return;
            }
            left -= length;
            newer = near;
            near = far;
            i--;
        }
    }

    /**
     * The cars on one side of the locomotive (behind or ahead of its front), nearest first.
     */
    private List<class_1688> branch(boolean behind) {
        class_243 front = MinecartTrainLogic.engineDirection(this);
        List<class_1688> cars = new ArrayList<>();
        class_1688 next = null;
        for (class_1688 car : MinecartTrainLogic.links(this)) {
            if (car.method_19538().method_1020(this.method_19538()).method_1026(front) < 0.0D == behind) next = car;
        }
        class_1688 previous = this;
        while (next != null && next != this && !cars.contains(next)) {
            cars.add(next);
            class_1688 current = next;
            next = null;
            for (class_1688 car : MinecartTrainLogic.links(current)) {
                if (car != previous) next = car;
            }
            previous = current;
        }
        return cars;
    }

    private void playCouplingSound(class_3414 sound, float pitch) {
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), sound, class_3419.field_15245, 1.0F, pitch);
    }

    /**
     * Couples the nearest cart that can take a link, not already in this train, behind the
     * train's last car and within COUPLE_RANGE of it.
     */
    public boolean coupleNext() {
        if (!(this.method_37908() instanceof class_3218 level)) return false;
        List<class_1688> tail = this.branch(true);
        class_1688 last = tail.isEmpty() ? this : tail.get(tail.size() - 1);
        class_1688 before = tail.size() > 1 ? tail.get(tail.size() - 2) : this;
        if (!((MinecartChainAccess) last).minecartChain$canAcceptLink()) return false;
        class_243 back = last == this ? MinecartTrainLogic.engineDirection(this).method_22882()
            : MinecartTrainLogic.horizontal(last.method_19538().method_1020(before.method_19538()));
        List<class_1688> train = MinecartTrainLogic.train(this);
        class_1688 nearest = null;
        double best = COUPLE_RANGE * COUPLE_RANGE + 1.0E-4D;
        for (class_1297 entity : level.method_8335(last, last.method_5829().method_1014(COUPLE_RANGE))) {
            if (entity instanceof class_1688 cart && !train.contains(cart) && ((MinecartChainAccess) cart).minecartChain$canAcceptLink()
                    && cart.method_19538().method_1020(last.method_19538()).method_1026(back) > 0.0D && last.method_5858(cart) < best) {
                best = last.method_5858(cart);
                nearest = cart;
            }
        }
        if (nearest == null) return false;
        ((MinecartChainAccess) last).minecartChain$addLink(nearest.method_5667());
        ((MinecartChainAccess) nearest).minecartChain$addLink(last.method_5667());
        this.playCouplingSound(class_3417.field_24063, 1.0F);
        return true;
    }

    /**
     * Uncouples the last car behind the locomotive, or ahead of it when nothing behind can go. A
     * locomotive is never uncoupled from its permanent tender: where another locomotive's pair
     * ends the train, this one uncouples its own link on that side instead.
     */
    public boolean uncoupleLast() {
        for (boolean behind : new boolean[] {true, false}) {
            List<class_1688> tail = this.branch(behind);
            if (tail.size() > 1 && MinecartTrainLogic.isPermanentPair(tail.get(tail.size() - 2), tail.get(tail.size() - 1))) tail = tail.subList(0, 1);
            if (tail.isEmpty()) continue;
            class_1688 last = tail.get(tail.size() - 1);
            if (this.permanentTenderId.filter(last.method_5667()::equals).isPresent()) continue;
            class_1688 before = tail.size() > 1 ? tail.get(tail.size() - 2) : this;
            ((MinecartChainAccess) last).minecartChain$removeLink(before.method_5667());
            ((MinecartChainAccess) before).minecartChain$removeLink(last.method_5667());
            this.playCouplingSound(class_3417.field_24065, 0.9F);
            return true;
        }
        return false;
    }

    /**
     * Without sneaking the player rides; sneaking opens the locomotive's menu.
     */
    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        if (!player.method_21823()) {
            if (this.method_5782()) return class_1269.field_5811;
            if (!this.method_37908().method_8608()) player.method_5804(this);
            return class_1269.field_5812;
        }
        if (player instanceof class_3222 serverPlayer) {
            if (this.access().minecartChain$isRadioLocomotive()) {
                RadioLocomotiveMenu.open(serverPlayer, this);
            } else {
                RadioLocomotiveMenu.open(serverPlayer, this, MinecartChainMod.LOCOMOTIVE_MENU, "container.minecart_chain.locomotive");
            }
        }
        return class_1269.field_5812;
    }

    /**
     * A radio locomotive goes through the furnace cart's own method, where MinecartFurnaceMixin
     * answers with the radio item.
     */
    @Override
    public class_1792 method_7557() {
        if (this.access().minecartChain$isRadioLocomotive()) return super.method_7557();
        return this.hasPermanentTender() ? MinecartChainMod.STEAM_LOCOMOTIVE_WITH_TENDER_ITEM : MinecartChainMod.STEAM_LOCOMOTIVE_ITEM;
    }

    @Override
    public class_1799 method_31480() {
        return this.access().minecartChain$isRadioLocomotive() ? super.method_31480() : new class_1799(this.method_7557());
    }

    /**
     * Breaking the locomotive of a pair takes the tender with it (its contents drop); either way
     * the partners' links to the removed carts are dropped.
     */
    @Override
    public void method_7516(class_1282 source) {
        if (this.method_37908() instanceof class_3218 level) {
            if (this.permanentTenderId.isPresent() && level.method_14190(this.permanentTenderId.get()) instanceof CoalTenderEntity tender) {
                MinecartTrainLogic.unlinkAll(tender);
                tender.method_42283(source, level, tender);
                tender.method_31472();
            }
            MinecartTrainLogic.unlinkAll(this);
        }
        super.method_7516(source);
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10548("Throttle", this.getThrottle());
        nbt.method_10548("FacingYaw", this.getFacingYaw());
        this.permanentTenderId.ifPresent(id -> nbt.method_10582("PermanentTender", id.toString()));
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.setThrottle(nbt.method_10583("Throttle"));
        this.setFacingYaw(nbt.method_10583("FacingYaw"));
        try {
            this.permanentTenderId = Optional.of(UUID.fromString(nbt.method_10558("PermanentTender")));
        } catch (IllegalArgumentException ignored) {
            // No tender saved (or an unreadable id): the locomotive stays without one.
        }
    }
}
