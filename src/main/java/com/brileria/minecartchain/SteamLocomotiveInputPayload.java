/*
 * Carries steam locomotive control input as a network payload registered under the id
 * steam_locomotive_input: a throttle value, the reverser, and couple and uncouple requests. CODEC
 * writes the float and then the three booleans in record order, and decode reads them back in that
 * same order, so the two must change together.
 */
package com.brileria.minecartchain;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record SteamLocomotiveInputPayload(float throttle, boolean reverser, boolean coupleNext, boolean uncoupleLast) implements class_8710 {
    public static final class_8710.class_9154<SteamLocomotiveInputPayload> TYPE = new class_8710.class_9154<>(MinecartChainMod.id("steam_locomotive_input"));
    public static final class_9139<class_9129, SteamLocomotiveInputPayload> CODEC = new class_9139<>() {
        @Override
        public SteamLocomotiveInputPayload decode(final class_9129 buffer) {
            return new SteamLocomotiveInputPayload(buffer.readFloat(), buffer.readBoolean(), buffer.readBoolean(), buffer.readBoolean());
        }

        @Override
        public void encode(final class_9129 buffer, final SteamLocomotiveInputPayload payload) {
            buffer.method_52941(payload.throttle());
            buffer.method_52964(payload.reverser());
            buffer.method_52964(payload.coupleNext());
            buffer.method_52964(payload.uncoupleLast());
        }
    };

    /**
     * For input with no coupling request: coupleNext and uncoupleLast are both false.
     */
    public SteamLocomotiveInputPayload(final float throttle, final boolean reverser) {
        this(throttle, reverser, false, false);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
