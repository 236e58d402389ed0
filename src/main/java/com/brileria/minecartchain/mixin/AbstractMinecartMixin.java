/*
 * Adds two link slots and locomotive state to class_1688 through the MinecartChainAccess methods.
 * initData registers a default for each tracked key when the base class builds its tracker.
 * writeData and readData run after the base save and load, adding and restoring one compound.
 * Link, flag and yaw accessors go through the minecartChain$get and minecartChain$set helpers on
 * the tracker, while the water, channel, power, pending and armed accessors use the plain fields
 * directly.
 */
package com.brileria.minecartchain.mixin;

import com.brileria.minecartchain.MinecartChainAccess;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1688;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Chain and locomotive state on every minecart. What client code reads (links, flags, locomotive
 * yaw) is tracked data; the rest lives in fields. Everything is saved under "MinecartChain".
 */
@Mixin(class_1688.class)
public abstract class AbstractMinecartMixin implements MinecartChainAccess {
    /**
     * Key ids for class_1688 are given out in definition order, so reordering these lines changes
     * the ids; client and server run this same code, so their ids match.
     */
    @Unique private static final class_2940<Optional<UUID>> minecartChain$FIRST_LINK = class_2945.method_12791(class_1688.class, class_2943.field_13313);
    /**
     * addLink fills this slot only while the first slot is taken.
     */
    @Unique private static final class_2940<Optional<UUID>> minecartChain$SECOND_LINK = class_2945.method_12791(class_1688.class, class_2943.field_13313);
    @Unique private static final class_2940<Boolean> minecartChain$RADIO = class_2945.method_12791(class_1688.class, class_2943.field_13323);
    @Unique private static final class_2940<Boolean> minecartChain$ENGINE_LEVER = class_2945.method_12791(class_1688.class, class_2943.field_13323);
    /**
     * Saved under the tag "EngineActive"; writeData and readData must keep that name together, or
     * saved carts lose the flag.
     */
    @Unique private static final class_2940<Boolean> minecartChain$BRAKE_ENGAGED = class_2945.method_12791(class_1688.class, class_2943.field_13323);
    @Unique private static final class_2940<Boolean> minecartChain$FULL_THROTTLE = class_2945.method_12791(class_1688.class, class_2943.field_13323);
    @Unique private static final class_2940<Boolean> minecartChain$REVERSED = class_2945.method_12791(class_1688.class, class_2943.field_13323);
    /**
     * Marks whether YAW holds a set value; without it, YAW reads as its default 0.0.
     */
    @Unique private static final class_2940<Boolean> minecartChain$HAS_YAW = class_2945.method_12791(class_1688.class, class_2943.field_13323);
    @Unique private static final class_2940<Float> minecartChain$YAW = class_2945.method_12791(class_1688.class, class_2943.field_13320);
    /**
     * Plain fields are not tracked data, so the tracker never sends them to clients; they survive
     * reloads only through writeData and readData.
     */
    @Unique private int minecartChain$waterTicks;
    /**
     * Held as a full int: nothing here limits a channel to the eight bits RadioLocomotiveScreen
     * draws.
     */
    @Unique private int minecartChain$throttleChannel;
    @Unique private int minecartChain$reverseChannel;
    @Unique private int minecartChain$throttlePower;
    @Unique private int minecartChain$reversePower;
    @Unique private boolean minecartChain$reversePending;
    @Unique private boolean minecartChain$armed;

    /**
     * The (Object) cast is needed because javac sees this mixin class as unrelated to class_1688;
     * at run time the code is merged into class_1688, so the cast holds.
     */
    @Unique
    private <T> T minecartChain$get(class_2940<T> key) {
        return ((class_1688) (Object) this).method_5841().method_12789(key);
    }

    @Unique
    private <T> void minecartChain$set(class_2940<T> key, T value) {
        ((class_1688) (Object) this).method_5841().method_12778(key, value);
    }

    /**
     * Runs at the TAIL of method_5693, after the base keys are defined; a key left without a
     * default here fails on its first get or set.
     */
    @Inject(method = "method_5693", at = @At("TAIL"))
    private void minecartChain$initData(class_2945.class_9222 builder, CallbackInfo ci) {
        // A new cart starts with both link slots empty, every flag false and yaw 0.0.
        builder.method_56912(minecartChain$FIRST_LINK, Optional.empty())
            .method_56912(minecartChain$SECOND_LINK, Optional.empty())
            .method_56912(minecartChain$RADIO, false)
            .method_56912(minecartChain$ENGINE_LEVER, false)
            .method_56912(minecartChain$BRAKE_ENGAGED, false)
            .method_56912(minecartChain$FULL_THROTTLE, false)
            .method_56912(minecartChain$REVERSED, false)
            .method_56912(minecartChain$HAS_YAW, false)
            .method_56912(minecartChain$YAW, 0.0F);
    }

    /**
     * Runs after the base save, so this compound sits in the same nbt beside the base class's own
     * tags.
     */
    @Inject(method = "method_5652", at = @At("TAIL"))
    private void minecartChain$writeData(class_2487 nbt, CallbackInfo ci) {
        class_2487 data = new class_2487();
        // A link tag is written only when its slot is filled; readData treats a missing tag as an
        // empty slot.
        this.minecartChain$getFirstLink().ifPresent(id -> data.method_25927("FirstLink", id));
        this.minecartChain$getSecondLink().ifPresent(id -> data.method_25927("SecondLink", id));
        data.method_10556("Radio", this.minecartChain$isRadioLocomotive());
        data.method_10556("EngineLever", this.minecartChain$hasEngineLever());
        data.method_10556("EngineActive", this.minecartChain$isBrakeEngaged());
        data.method_10556("FullThrottle", this.minecartChain$isFullThrottle());
        data.method_10556("Reversed", this.minecartChain$isReversed());
        data.method_10556("HasYaw", this.minecartChain$hasLocomotiveYaw());
        // Written even while HasYaw is false, so a loaded cart keeps its last yaw.
        data.method_10548("Yaw", this.minecartChain$getLocomotiveYaw());
        data.method_10569("Water", this.minecartChain$waterTicks);
        data.method_10569("ThrottleChannel", this.minecartChain$throttleChannel);
        data.method_10569("ReverseChannel", this.minecartChain$reverseChannel);
        data.method_10569("ThrottlePower", this.minecartChain$throttlePower);
        data.method_10569("ReversePower", this.minecartChain$reversePower);
        data.method_10556("ReversePending", this.minecartChain$reversePending);
        data.method_10556("Armed", this.minecartChain$armed);
        nbt.method_10566("MinecartChain", data);
    }

    @Inject(method = "method_5749", at = @At("TAIL"))
    private void minecartChain$readData(class_2487 nbt, CallbackInfo ci) {
        // A save without this compound keeps the tracker defaults from initData and leaves the
        // fields at zero or false.
        if (!nbt.method_10545("MinecartChain")) return;
        class_2487 data = nbt.method_10562("MinecartChain");
        // method_25928 checks for a UUID under the tag; without one, the slot is set empty.
        this.minecartChain$set(minecartChain$FIRST_LINK, data.method_25928("FirstLink") ? Optional.of(data.method_25926("FirstLink")) : Optional.empty());
        this.minecartChain$set(minecartChain$SECOND_LINK, data.method_25928("SecondLink") ? Optional.of(data.method_25926("SecondLink")) : Optional.empty());
        // Missing boolean, int and float tags read as false, 0 and 0.0, so a partial compound
        // loads its absent entries as those values.
        this.minecartChain$setRadioLocomotive(data.method_10577("Radio"));
        this.minecartChain$setEngineLever(data.method_10577("EngineLever"));
        this.minecartChain$setBrakeEngaged(data.method_10577("EngineActive"));
        this.minecartChain$setFullThrottle(data.method_10577("FullThrottle"));
        this.minecartChain$setReversed(data.method_10577("Reversed"));
        this.minecartChain$setHasLocomotiveYaw(data.method_10577("HasYaw"));
        this.minecartChain$setLocomotiveYaw(data.method_10583("Yaw"));
        this.minecartChain$waterTicks = data.method_10550("Water");
        this.minecartChain$throttleChannel = data.method_10550("ThrottleChannel");
        this.minecartChain$reverseChannel = data.method_10550("ReverseChannel");
        this.minecartChain$throttlePower = data.method_10550("ThrottlePower");
        this.minecartChain$reversePower = data.method_10550("ReversePower");
        this.minecartChain$reversePending = data.method_10577("ReversePending");
        this.minecartChain$armed = data.method_10577("Armed");
    }

    @Override
    public Optional<UUID> minecartChain$getFirstLink() {
        return this.minecartChain$get(minecartChain$FIRST_LINK);
    }

    @Override
    public Optional<UUID> minecartChain$getSecondLink() {
        return this.minecartChain$get(minecartChain$SECOND_LINK);
    }

    /**
     * Fills the first empty slot. If both are empty, uuid goes into the first; if the first is
     * taken, it goes into the second; if both are taken, nothing changes and false is returned.
     * Slots are not compared with uuid, so adding one uuid twice fills both.
     */
    @Override
    public boolean minecartChain$addLink(UUID uuid) {
        if (this.minecartChain$getFirstLink().isEmpty()) {
            this.minecartChain$set(minecartChain$FIRST_LINK, Optional.of(uuid));
        } else if (this.minecartChain$getSecondLink().isEmpty()) {
            this.minecartChain$set(minecartChain$SECOND_LINK, Optional.of(uuid));
        } else {
            return false;
        }
        return true;
    }

    /**
     * Clears every slot holding uuid, so a uuid held in both slots leaves both empty; an unknown
     * uuid changes nothing. The second slot is not moved up, so the next addLink refills the
     * first.
     */
    @Override
    public void minecartChain$removeLink(UUID uuid) {
        if (this.minecartChain$getFirstLink().filter(uuid::equals).isPresent()) this.minecartChain$set(minecartChain$FIRST_LINK, Optional.empty());
        if (this.minecartChain$getSecondLink().filter(uuid::equals).isPresent()) this.minecartChain$set(minecartChain$SECOND_LINK, Optional.empty());
    }

    /**
     * Empties both slots whatever they hold; the linked carts' own slots are not touched here.
     */
    @Override
    public void minecartChain$clearLinks() {
        this.minecartChain$set(minecartChain$FIRST_LINK, Optional.empty());
        this.minecartChain$set(minecartChain$SECOND_LINK, Optional.empty());
    }

    @Override
    public boolean minecartChain$hasEngineLever() {
        return this.minecartChain$get(minecartChain$ENGINE_LEVER);
    }

    /**
     * Setting through the tracker sends the change to watching clients when this runs on the
     * server.
     */
    @Override
    public void minecartChain$setEngineLever(boolean value) {
        this.minecartChain$set(minecartChain$ENGINE_LEVER, value);
    }

    @Override
    public boolean minecartChain$isBrakeEngaged() {
        return this.minecartChain$get(minecartChain$BRAKE_ENGAGED);
    }

    @Override
    public void minecartChain$setBrakeEngaged(boolean value) {
        this.minecartChain$set(minecartChain$BRAKE_ENGAGED, value);
    }

    @Override
    public boolean minecartChain$isFullThrottle() {
        return this.minecartChain$get(minecartChain$FULL_THROTTLE);
    }

    @Override
    public void minecartChain$setFullThrottle(boolean value) {
        this.minecartChain$set(minecartChain$FULL_THROTTLE, value);
    }

    @Override
    public boolean minecartChain$isReversed() {
        return this.minecartChain$get(minecartChain$REVERSED);
    }

    @Override
    public void minecartChain$setReversed(boolean value) {
        this.minecartChain$set(minecartChain$REVERSED, value);
    }

    @Override
    public boolean minecartChain$hasLocomotiveYaw() {
        return this.minecartChain$get(minecartChain$HAS_YAW);
    }

    @Override
    public void minecartChain$setHasLocomotiveYaw(boolean value) {
        this.minecartChain$set(minecartChain$HAS_YAW, value);
    }

    /**
     * Returns the stored yaw even when hasLocomotiveYaw is false; only that flag tells a set 0.0
     * from no yaw.
     */
    @Override
    public float minecartChain$getLocomotiveYaw() {
        return this.minecartChain$get(minecartChain$YAW);
    }

    @Override
    public void minecartChain$setLocomotiveYaw(float value) {
        this.minecartChain$set(minecartChain$YAW, value);
    }

    @Override
    public int minecartChain$getWaterTicks() {
        return this.minecartChain$waterTicks;
    }

    /**
     * Changes only this instance's field; no tracker key carries it, so the other side never sees
     * it through the tracker.
     */
    @Override
    public void minecartChain$setWaterTicks(int value) {
        this.minecartChain$waterTicks = value;
    }

    @Override
    public boolean minecartChain$isRadioLocomotive() {
        return this.minecartChain$get(minecartChain$RADIO);
    }

    @Override
    public void minecartChain$setRadioLocomotive(boolean value) {
        this.minecartChain$set(minecartChain$RADIO, value);
    }

    @Override
    public int minecartChain$getThrottleChannel() {
        return this.minecartChain$throttleChannel;
    }

    /**
     * Stored as given, with no clamping.
     */
    @Override
    public void minecartChain$setThrottleChannel(int value) {
        this.minecartChain$throttleChannel = value;
    }

    @Override
    public int minecartChain$getReverseChannel() {
        return this.minecartChain$reverseChannel;
    }

    @Override
    public void minecartChain$setReverseChannel(int value) {
        this.minecartChain$reverseChannel = value;
    }

    @Override
    public int minecartChain$getReceivedThrottlePower() {
        return this.minecartChain$throttlePower;
    }

    @Override
    public void minecartChain$setReceivedThrottlePower(int value) {
        this.minecartChain$throttlePower = value;
    }

    @Override
    public int minecartChain$getReceivedReversePower() {
        return this.minecartChain$reversePower;
    }

    @Override
    public void minecartChain$setReceivedReversePower(int value) {
        this.minecartChain$reversePower = value;
    }

    @Override
    public boolean minecartChain$isReversePending() {
        return this.minecartChain$reversePending;
    }

    @Override
    public void minecartChain$setReversePending(boolean value) {
        this.minecartChain$reversePending = value;
    }

    @Override
    public boolean minecartChain$isArmed() {
        return this.minecartChain$armed;
    }

    @Override
    public void minecartChain$setArmed(boolean value) {
        this.minecartChain$armed = value;
    }
}
