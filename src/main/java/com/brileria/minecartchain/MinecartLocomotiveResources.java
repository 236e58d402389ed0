/*
 * Holds the fuel and water limits for locomotives. It also converts the value that
 * class_2609.method_11196() maps to an item into locomotive fuel ticks, scaled so that an item
 * matching the coal entry yields COAL_FUEL_TICKS.
 */
package com.brileria.minecartchain;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2609;
import net.minecraft.class_3218;

public final class MinecartLocomotiveResources {
    public static final int COAL_FUEL_TICKS = 3_600;
    public static final int MAX_FUEL_TICKS = 32_000;
    public static final int WATER_TICKS_PER_BUCKET = 12_000;
    public static final int MAX_WATER_TICKS = 32_000;

    private MinecartLocomotiveResources() {
    }

    public static boolean isCookingFuel(class_1937 level, class_1799 stack) {
        return class_2609.method_11195(stack);
    }

    public static int locomotiveFuelTicks(class_3218 level, class_1799 stack) {
        int burnDuration = class_2609.method_11196().getOrDefault(stack.method_7909(), 0);
        if (burnDuration <= 0) {
            return 0;
        }

        // Falls back to 1600 when the map has no entry for field_8713, and Math.max keeps the
        // divisor at least 1.
        int coalBurnDuration = Math.max(1, class_2609.method_11196().getOrDefault(class_1802.field_8713, 1_600));
        // The long cast avoids int overflow. With a coal value of 1600, an input of 1600 gives
        // 3600 and an input of 200 gives 450; the result is then clamped to the range 1 to 32000.
        long scaledFuelTicks = burnDuration * (long) COAL_FUEL_TICKS / coalBurnDuration;
        return (int) Math.max(1L, Math.min(MAX_FUEL_TICKS, scaledFuelTicks));
    }
}
