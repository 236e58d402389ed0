// Stand-in for TxRx's RedstoneChannelManager: the redstone power last transmitted on each channel.
package com.brileria.peterwolfstxrx.network;

import java.util.HashMap;
import java.util.Map;

public final class RedstoneChannelManager {
    private static final RedstoneChannelManager INSTANCE = new RedstoneChannelManager();
    private final Map<Integer, Integer> powers = new HashMap<>();
    public static RedstoneChannelManager get() { return INSTANCE; }
    public int getChannelPower(int channel) { return powers.getOrDefault(channel, 0); }
    public void setChannelPower(int channel, int power) { powers.put(channel, Math.max(0, Math.min(15, power))); }
}
