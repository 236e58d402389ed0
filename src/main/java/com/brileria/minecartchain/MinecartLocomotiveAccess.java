/*
 * Declares the fuel operations a locomotive cart exposes: reading fuel ticks, and checking and
 * adding fuel stacks.
 */
package com.brileria.minecartchain;

import net.minecraft.class_1799;

public interface MinecartLocomotiveAccess {
    int minecartChain$getLocomotiveFuelTicks();

    int minecartChain$addLocomotiveFuel(class_1799 fuelStack);

    boolean minecartChain$canAcceptLocomotiveFuel(class_1799 fuelStack);
}
