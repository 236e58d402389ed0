package com.brileria.minecartchain;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1688;
import net.minecraft.class_1937;
import net.minecraft.class_2241;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2768;
import net.minecraft.class_3218;
import net.minecraft.class_3532;

/**
 * Train rules shared by the locomotives, the engine-lever furnace carts and the coupled cars. A
 * train is every cart reachable through links; directions are horizontal unit vectors and yaw
 * follows Minecraft's convention (0 faces +z, -90 faces +x).
 */
public final class MinecartTrainLogic {
    /**
     * Push per tick is ENGINE_PUSH + ENGINE_PUSH_PER_THROTTLE * throttle; the locomotive reads its
     * radio throttle back from the push with the same two numbers.
     */
    public static final double ENGINE_PUSH = 0.002D;
    public static final double ENGINE_PUSH_PER_THROTTLE = 0.004D;
    /**
     * A car moving slower than 0.01 blocks a tick counts as standing.
     */
    private static final double STOPPED_SPEED_SQR = 1.0E-4D;

    private MinecartTrainLogic() {
    }

    /**
     * The rail's two exits, offsets from the rail block; an ascending rail's lower exit has y -1.
     */
    public static Pair<class_2382, class_2382> exits(class_2768 shape) {
        return class_1688.method_22864(shape);
    }

    public static class_243 horizontal(class_243 vector) {
        return new class_243(vector.field_1352, 0.0D, vector.field_1350);
    }

    /**
     * Horizontal velocity, or the position change of this tick when the velocity is zero (a hinged
     * tender is placed, not moved).
     */
    public static class_243 horizontalMovement(class_1297 entity) {
        class_243 velocity = horizontal(entity.method_18798());
        return velocity.method_1027() > 1.0E-6D ? velocity
            : new class_243(entity.method_23317() - entity.field_6014, 0.0D, entity.method_23321() - entity.field_5969);
    }

    /**
     * The linked cart with this id, or null when it is missing or removed. The server looks it up
     * directly; a client world searches around the cart.
     */
    public static class_1688 find(class_1297 near, UUID id) {
        class_1937 world = near.method_37908();
        class_1297 found = world instanceof class_3218 server ? server.method_14190(id) : null;
        if (found == null) {
            for (class_1297 entity : world.method_8335(near, near.method_5829().method_1014(16.0D))) {
                if (id.equals(entity.method_5667())) found = entity;
            }
        }
        return found instanceof class_1688 cart && cart != near && !cart.method_31481() ? cart : null;
    }

    public static List<class_1688> links(class_1688 cart) {
        MinecartChainAccess access = (MinecartChainAccess) cart;
        List<class_1688> linked = new ArrayList<>(2);
        for (Optional<UUID> link : List.of(access.minecartChain$getFirstLink(), access.minecartChain$getSecondLink())) {
            link.map(id -> find(cart, id)).ifPresent(linked::add);
        }
        return linked;
    }

    /**
     * The cart first, then its train outwards through the links (nearest cars first).
     */
    public static List<class_1688> train(class_1688 cart) {
        List<class_1688> cars = new ArrayList<>(List.of(cart));
        for (int i = 0; i < cars.size(); i++) {
            for (class_1688 next : links(cars.get(i))) {
                if (!cars.contains(next)) cars.add(next);
            }
        }
        return cars;
    }

    /**
     * Removes this cart from its partners' links and empties its own.
     */
    public static void unlinkAll(class_1688 cart) {
        for (class_1688 other : links(cart)) {
            ((MinecartChainAccess) other).minecartChain$removeLink(cart.method_5667());
        }
        ((MinecartChainAccess) cart).minecartChain$clearLinks();
    }

    public static SteamLocomotiveEntity connectedSteamLocomotive(class_1688 cart) {
        for (class_1688 car : train(cart)) {
            if (car instanceof SteamLocomotiveEntity locomotive) return locomotive;
        }
        return null;
    }

    public static int connectedTrainSize(class_1688 cart) {
        return train(cart).size();
    }

    public static boolean isTrainStopped(class_1688 cart) {
        for (class_1688 car : train(cart)) {
            if (car.method_18798().method_37268() > STOPPED_SPEED_SQR) return false;
        }
        return true;
    }

    /**
     * Centre distance two coupled cars keep: half of each length. The long carts, the tender and
     * the locomotive are two blocks long, other carts 1.25.
     */
    private static double couplingDistance(class_1688 front, class_1688 back) {
        return (carLength(front) + carLength(back)) * 0.5D;
    }

    private static double carLength(class_1688 cart) {
        return cart instanceof SteamLocomotiveEntity || cart instanceof CoalTenderEntity || cart instanceof LongMinecartEntity
            || cart instanceof LongChestMinecartEntity ? 2.0D : 1.25D;
    }

    /**
     * The shape of the rail at the position's block, or of the block below it; null off the rails.
     */
    private static class_2768 railShape(class_1937 world, class_243 position) {
        class_2338 pos = class_2338.method_49637(position.field_1352, position.field_1351, position.field_1350);
        class_2680 state = world.method_8320(pos);
        if (!class_2241.method_9476(state)) state = world.method_8320(pos.method_10074());
        return state.method_26204() instanceof class_2241 rail ? state.method_11654(rail.method_9474()) : null;
    }

    private static class_243 flat(class_2382 exit) {
        return new class_243(exit.method_10263(), 0.0D, exit.method_10260());
    }

    /**
     * The front of the cart along its rail: from the exit its locomotive yaw (or, without one, its
     * yaw) points at more, away from the other exit. On a curve that is the diagonal between the
     * two exits; off the rails it is the yaw's own direction.
     */
    public static class_243 engineDirection(class_1688 cart) {
        MinecartChainAccess access = (MinecartChainAccess) cart;
        double yaw = Math.toRadians(access.minecartChain$hasLocomotiveYaw() ? access.minecartChain$getLocomotiveYaw() : cart.method_36454());
        class_243 facing = new class_243(-Math.sin(yaw), 0.0D, Math.cos(yaw));
        class_2768 shape = railShape(cart.method_37908(), cart.method_19538());
        if (shape == null) return facing;
        Pair<class_2382, class_2382> exits = exits(shape);
        class_243 first = flat(exits.getFirst());
        class_243 second = flat(exits.getSecond());
        return (facing.method_1026(first) >= facing.method_1026(second) ? first.method_1020(second) : second.method_1020(first)).method_1029();
    }

    public static class_243 drivingDirection(class_1688 cart) {
        class_243 front = engineDirection(cart);
        return ((MinecartChainAccess) cart).minecartChain$isReversed() ? front.method_22882() : front;
    }

    /**
     * Rise per block along the direction on the cart's rail: +1 driving up a slope, -1 down, 0 on
     * flat rails.
     */
    public static float grade(class_1688 cart, class_243 direction) {
        class_2768 shape = railShape(cart.method_37908(), cart.method_19538());
        if (shape == null || !shape.method_11897()) return 0.0F;
        Pair<class_2382, class_2382> exits = exits(shape);
        class_2382 upper = exits.getFirst().method_10264() < 0 ? exits.getSecond() : exits.getFirst();
        return (float) flat(upper).method_1026(horizontal(direction).method_1029());
    }

    /**
     * Stores the direction as the cart's locomotive yaw, so the front keeps following the rail
     * through curves.
     */
    public static void updateLocomotiveYaw(class_1688 cart, class_243 direction) {
        if (direction.method_37268() < 1.0E-5D) return;
        MinecartChainAccess access = (MinecartChainAccess) cart;
        access.minecartChain$setLocomotiveYaw((float) (class_3532.method_15349(-direction.field_1352, direction.field_1350) * 57.2957763671875D));
        access.minecartChain$setHasLocomotiveYaw(true);
    }

    private static double throttleOf(boolean fullThrottle) {
        return fullThrottle ? 1.0D : 0.5D;
    }

    private static double clamp01(double value) {
        return Math.max(0.0D, Math.min(1.0D, value));
    }

    public static class_243 enginePushVector(class_243 direction, boolean fullThrottle) {
        return enginePushVector(direction, throttleOf(fullThrottle));
    }

    public static class_243 enginePushVector(class_243 direction, double throttle) {
        return horizontal(direction).method_1029().method_1021(ENGINE_PUSH + ENGINE_PUSH_PER_THROTTLE * clamp01(throttle));
    }

    public static void applyEngineAssist(class_1688 cart, class_243 direction, boolean fullThrottle) {
        applyEngineAssist(cart, direction, throttleOf(fullThrottle));
    }

    /**
     * Governs the speed along the direction toward 0.06 + 0.3 * throttle blocks a tick: it gains
     * up to 0.004 + 0.01 * throttle a tick below that and loses 0.01 a tick above it. This also
     * drives a cart whose push is zeroed (mounted track).
     */
    public static void applyEngineAssist(class_1688 cart, class_243 direction, double throttle) {
        class_243 dir = horizontal(direction).method_1029();
        if (dir.method_1027() == 0.0D) return;
        double power = clamp01(throttle);
        double target = 0.06D + 0.3D * power;
        double speed = cart.method_18798().method_1026(dir);
        speed = speed < target ? Math.min(target, speed + 0.004D + 0.01D * power) : Math.max(target, speed - 0.01D);
        cart.method_18800(dir.field_1352 * speed, cart.method_18798().field_1351, dir.field_1350 * speed);
    }

    public static void applyTrainBrake(class_1688 cart) {
        applyTrainBrake(cart, 1.0D);
    }

    /**
     * Takes 20% of every car's speed a tick at full strength (less for a lighter brake) and stops
     * cars slower than 0.01.
     */
    public static void applyTrainBrake(class_1688 cart, double strength) {
        double factor = 1.0D - 0.2D * clamp01(strength);
        for (class_1688 car : train(cart)) {
            class_243 velocity = car.method_18798().method_18805(factor, 1.0D, factor);
            car.method_18799(velocity.method_37268() <= STOPPED_SPEED_SQR ? new class_243(0.0D, velocity.field_1351, 0.0D) : velocity);
        }
    }

    /**
     * Whether the two carts are a locomotive and its own permanent tender, in either order.
     */
    public static boolean isPermanentPair(class_1688 a, class_1688 b) {
        return a instanceof CoalTenderEntity tender ? tender.getPermanentLocomotiveId().filter(b.method_5667()::equals).isPresent()
            : b instanceof CoalTenderEntity && isPermanentPair(b, a);
    }

    /**
     * Gives every car behind the locomotive the velocity that brings it to its coupling distance
     * from the car in front of it (after the locomotive's move), pulling or pushing the chain.
     * Cars are expected at their new positions when the next car is aimed. A hinged tender, and a
     * tender's own locomotive reached through it, are skipped: that locomotive places the pair,
     * and the cars behind them follow where they stand.
     */
    public static void guidePoweredTrain(class_1688 locomotive, class_243 push) {
        Map<class_1688, class_243> placed = new HashMap<>();
        placed.put(locomotive, locomotive.method_19538());
        ArrayDeque<class_1688> queue = new ArrayDeque<>(List.of(locomotive));
        while (!queue.isEmpty()) {
            class_1688 front = queue.poll();
            class_243 anchor = placed.get(front);
            for (class_1688 car : links(front)) {
                if (placed.containsKey(car)) continue;
                class_243 position = car.method_19538();
                class_243 offset = horizontal(position.method_1020(anchor));
                if (!(car instanceof CoalTenderEntity tender && tender.isHinged()) && !isPermanentPair(front, car) && offset.method_1027() > 1.0E-6D) {
                    class_243 move = offset.method_1021(couplingDistance(front, car) / offset.method_1033() - 1.0D);
                    car.method_18800(move.field_1352, car.method_18798().field_1351, move.field_1350);
                    position = position.method_1031(move.field_1352, 0.0D, move.field_1350);
                }
                placed.put(car, position);
                queue.add(car);
            }
        }
    }

    public static void emitLocomotiveSmoke(class_1688 cart) {
        emitLocomotiveSmoke(cart, throttleOf(((MinecartChainAccess) cart).minecartChain$isFullThrottle()));
    }

    /**
     * Every other tick, a puff from the chimney over the front half: more smoke with more throttle.
     */
    public static void emitLocomotiveSmoke(class_1688 cart, double throttle) {
        if (!(cart.method_37908() instanceof class_3218 world) || cart.field_6012 % 2 != 0) return;
        class_243 chimney = engineDirection(cart).method_1021(0.6D);
        world.method_14199(class_2398.field_11237, cart.method_23317() + chimney.field_1352, cart.method_23318() + 1.5D, cart.method_23321() + chimney.field_1350,
            1 + (int) (clamp01(throttle) * 3.0D), 0.1D, 0.1D, 0.1D, 0.02D);
    }

    /**
     * Fuel ticks a driving tick costs: one per car of the train, the locomotive included.
     */
    public static int locomotiveFuelCost(int trainSize) {
        return Math.max(1, trainSize);
    }

    public static int locomotiveWaterCost(int trainSize) {
        return Math.max(1, trainSize);
    }

    public static boolean usesMountedTrack(class_1688 cart) {
        return MountedTrackCompat.isMounted(cart);
    }

    /**
     * On mounted track the controls face the locomotive yaw; they flip when the cart's own yaw
     * points more than 90 degrees away from it.
     */
    public static boolean shouldFlipMountedTrackLocomotiveControls(class_1688 cart) {
        MinecartChainAccess access = (MinecartChainAccess) cart;
        return usesMountedTrack(cart) && access.minecartChain$hasLocomotiveYaw()
            && class_3532.method_15356(access.minecartChain$getLocomotiveYaw(), cart.method_36454()) > 90.0F;
    }
}
