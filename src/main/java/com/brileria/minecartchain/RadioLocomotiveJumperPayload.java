/*
 * A network payload carrying a reverse flag, a bit number and a target state. TYPE registers it
 * under the radio_locomotive_jumper identifier in the mod's namespace, and method_56479 returns
 * that TYPE. The CODEC writes and reads the three values as boolean, int, boolean.
 */
package com.brileria.minecartchain;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record RadioLocomotiveJumperPayload(boolean isReverse, int bit, boolean targetState) implements class_8710 {
    public static final class_8710.class_9154<RadioLocomotiveJumperPayload> TYPE = new class_8710.class_9154<>(
        class_2960.method_60655(MinecartChainMod.MOD_ID, "radio_locomotive_jumper"));

    public static final class_9139<class_9129, RadioLocomotiveJumperPayload> CODEC = new class_9139<>() {
        @Override
        public RadioLocomotiveJumperPayload decode(class_9129 buf) {
            // Reads happen in constructor argument order, so this order must match encode exactly.
            // Otherwise the fields are read into the wrong components.
            return new RadioLocomotiveJumperPayload(buf.readBoolean(), buf.method_10816(), buf.readBoolean());
        }

        @Override
        public void encode(class_9129 buf, RadioLocomotiveJumperPayload payload) {
            buf.method_52964(payload.isReverse());
            buf.method_10804(payload.bit());
            buf.method_52964(payload.targetState());
        }
    };

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
