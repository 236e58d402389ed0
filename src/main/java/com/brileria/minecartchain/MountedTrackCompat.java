package com.brileria.minecartchain;

import net.minecraft.class_1297;

/**
 * Asks whether another mod's mounted track (track carried by a moving structure) carries the
 * entity. No such mod is known, and none can be had here, so the answer is always false and every
 * cart keeps to the plain rail logic.
 */
public final class MountedTrackCompat {
    private MountedTrackCompat() {
    }

    public static boolean isMounted(class_1297 entity) {
        return false;
    }
}
