/*
 * Defines the state the chain mod keeps on each minecart: up to two coupling links stored as
 * UUIDs, engine lever, brake, throttle and direction flags, a stored locomotive yaw, water ticks,
 * and radio settings with the channel power last received. Implementers supply the abstract
 * getters and setters. The default methods are built only from those accessors, so they see
 * exactly what the implementer stores and hold no state of their own.
 */
package com.brileria.minecartchain;

import java.util.Optional;
import java.util.UUID;

public interface MinecartChainAccess {
    Optional<UUID> minecartChain$getFirstLink();

    Optional<UUID> minecartChain$getSecondLink();

    boolean minecartChain$addLink(UUID uuid);

    void minecartChain$removeLink(UUID uuid);

    void minecartChain$clearLinks();

    boolean minecartChain$hasEngineLever();

    void minecartChain$setEngineLever(boolean value);

    boolean minecartChain$isBrakeEngaged();

    void minecartChain$setBrakeEngaged(boolean value);

    boolean minecartChain$isFullThrottle();

    void minecartChain$setFullThrottle(boolean value);

    boolean minecartChain$isReversed();

    void minecartChain$setReversed(boolean value);

    boolean minecartChain$hasLocomotiveYaw();

    void minecartChain$setHasLocomotiveYaw(boolean value);

    float minecartChain$getLocomotiveYaw();

    void minecartChain$setLocomotiveYaw(float value);

    int minecartChain$getWaterTicks();

    void minecartChain$setWaterTicks(int value);

    boolean minecartChain$isRadioLocomotive();

    void minecartChain$setRadioLocomotive(boolean value);

    int minecartChain$getThrottleChannel();

    void minecartChain$setThrottleChannel(int value);

    int minecartChain$getReverseChannel();

    void minecartChain$setReverseChannel(int value);

    int minecartChain$getReceivedThrottlePower();

    void minecartChain$setReceivedThrottlePower(int value);

    int minecartChain$getReceivedReversePower();

    void minecartChain$setReceivedReversePower(int value);

    boolean minecartChain$isReversePending();

    void minecartChain$setReversePending(boolean value);

    boolean minecartChain$isArmed();

    void minecartChain$setArmed(boolean value);

    default int minecartChain$addWaterTicks(int requested, int capacity) {
        int current = minecartChain$getWaterTicks();
        // Clamps the request to at least zero and to the free room left below capacity, and writes
        // only when something is accepted. For example, current 30000, capacity 32000 and
        // requested 12000 gives min(12000, 2000) = 2000, stores 32000 and returns 2000. A negative
        // request, or a current value already at or above capacity, returns 0 with no write.
        int accepted = Math.min(Math.max(0, requested), Math.max(0, capacity - current));
        if (accepted > 0) {
            minecartChain$setWaterTicks(current + accepted);
        }
        return accepted;
    }

    default boolean minecartChain$hasLink(UUID uuid) {
        // Matches the UUID against either slot. The method reference uuid::equals throws
        // NullPointerException at once when uuid is null.
        return minecartChain$getFirstLink().filter(uuid::equals).isPresent()
            || minecartChain$getSecondLink().filter(uuid::equals).isPresent();
    }

    default boolean minecartChain$canAcceptLink() {
        // True while at least one of the two slots is empty, so a cart holds at most two links.
        return minecartChain$getFirstLink().isEmpty() || minecartChain$getSecondLink().isEmpty();
    }

    default int minecartChain$linkCount() {
        // Counts filled slots, giving a result from 0 to 2.
        int count = 0;
        if (minecartChain$getFirstLink().isPresent()) {
            count++;
        }
        if (minecartChain$getSecondLink().isPresent()) {
            count++;
        }
        return count;
    }
}
