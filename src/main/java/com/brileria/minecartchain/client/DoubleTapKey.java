/*
 * Detects two presses of a key within windowMillis by keeping the previous down state and the time
 * of a first press still waiting for its pair.
 */
package com.brileria.minecartchain.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
final class DoubleTapKey {
    private final long windowMillis;
    private boolean wasDown;
    private long firstPress = -1L;

    DoubleTapKey(long windowMillis) {
        this.windowMillis = windowMillis;
    }

    /**
     * Only an up-to-down edge counts. With a 300 ms window, presses at 1000 and 1250 return true
     * and clear the first press. A press after the window, or with an earlier time, starts a new
     * pair.
     */
    boolean update(boolean down, long nowMillis) {
        boolean pressed = down && !wasDown;
        wasDown = down;
        if (!pressed) {
            return false;
        }
        if (firstPress >= 0L && nowMillis >= firstPress && nowMillis - firstPress <= windowMillis) {
            firstPress = -1L;
            return true;
        }
        firstPress = nowMillis;
        return false;
    }

    void reset() {
        wasDown = false;
        firstPress = -1L;
    }
}
