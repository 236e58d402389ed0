package com.brileria.minecartchain;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Optional bridge to the TxRx redstone mod ({@link #TXRX_MOD_ID}). When that mod
 * is not installed, {@link #isTxRxModLoaded()} is false and all remote power
 * channels simply read as unpowered.
 *
 * The TxRx classes are touched only behind the mod-loaded check, so a missing
 * TxRx jar can never cause a class-loading failure.
 */
public final class RadioLocomotiveCompat {
    public static final String TXRX_MOD_ID = "peterwolfs_txrx_redstone";
    /** Item id of the TxRx receiver. */
    private static final class_2960 RECEIVER_ID = class_2960.method_60655(TXRX_MOD_ID, "receiver");

    private RadioLocomotiveCompat() {
    }

    public static boolean isTxRxModLoaded() {
        return FabricLoader.getInstance().isModLoaded(TXRX_MOD_ID);
    }

    public static boolean isReceiverItem(class_1799 stack) {
        // A null or empty stack returns false before the registry id lookup.
        if (stack == null || stack.method_7960()) {
            return false;
        }
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        return RECEIVER_ID.equals(id);
    }

    /** Power of a TxRx channel, or 0 when TxRx is absent or the lookup fails. */
    public static int getChannelPower(int channel) {
        if (!isTxRxModLoaded()) {
            return 0;
        }
        return Bridge.getPower(channel);
    }

    /** Reaches the TxRx channel manager through reflection only. */
    private static final class Bridge {
        static int getPower(int channel) {
            try {
                // The class and method are found by name only. If TxRx renames them, every channel
                // reads 0 instead of failing.
                Class<?> clazz = Class.forName("com.brileria.peterwolfstxrx.network.RedstoneChannelManager");
                Object mgr = clazz.getMethod("get").invoke(null);
                if (mgr == null) {
                    return 0;
                }
                // The cast unboxes the reflective result. A non-integer return throws and falls
                // into the catch below.
                return (int) clazz.getMethod("getChannelPower", int.class).invoke(mgr, channel);
            } catch (Throwable ignored) {
                return 0;
            }
        }
    }
}
