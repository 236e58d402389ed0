package com.brileria.minecartchain;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.class_1542;
import net.minecraft.class_1688;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RadioLocomotiveTest extends StandInTest {
    /**
     * Refilled before each test by placeLocomotive, so no locomotive state carries over between
     * tests.
     */
    SteamLocomotiveEntity loco;
    /**
     * The chain view of the same locomotive, kept to read its link, arming and reverse flags.
     */
    MinecartChainAccess access;

    @BeforeEach
    void placeLocomotive() {
        loco = place("radio_steam_locomotive", 2, 0);
        access = chain(loco);
    }

    /**
     * The power stays set after the ticks run, and the reverse checks rely on that when they later
     * run further ticks on their own.
     */
    void power(int channel, int power, int ticks) {
        run("txrx " + channel + " " + power);
        run("tick " + ticks);
    }

    double vx() {
        return loco.method_18798().field_1352;
    }

    /**
     * Each cart holds its own link list, so a coupling is written on both carts.
     */
    static void link(class_1688 a, class_1688 b) {
        chain(a).minecartChain$addLink(b.method_5667());
        chain(b).minecartChain$addLink(a.method_5667());
    }

    @Test
    void layoutModeArmsAtNeutralThenDrivesByPower() {
        // Power 12, before the channel has been at 7, leaves the locomotive unarmed and still for
        // 20 ticks.
        power(0, 12, 20);
        assertFalse(access.minecartChain$isArmed());
        assertEquals(0.0, vx());
        // One tick at power 7 arms it without moving it.
        power(0, 7, 1);
        assertTrue(access.minecartChain$isArmed());
        assertEquals(0.0, vx());
        power(0, 12, 20);
        assertTrue(vx() > 0.1);
        // For power 12 the expected throttle is 0.2 + 0.8 * 4 / 7, about 0.657.
        assertEquals(0.2 + 0.8 * 4 / 7, loco.getThrottle(), 1e-4);
        power(0, 3, 1);
        // Dropping to power 3 only marks a reverse as pending while the locomotive still moves
        // forward.
        assertTrue(access.minecartChain$isReversePending() && !access.minecartChain$isReversed() && vx() > 0);
        run("tick 40");
        // After 40 more ticks at power 3 the reverse has taken effect and the locomotive runs
        // backwards, at 0.2 + 0.55 * 4 / 7, about 0.514.
        assertTrue(access.minecartChain$isReversed() && vx() < -0.1);
        assertEquals(0.2 + 0.55 * 4 / 7, loco.getThrottle(), 1e-4);
        power(0, 8, 40);
        // Power 8 held for 40 ticks brings it to a stop.
        assertEquals(0.0, vx());
    }

    @Test
    void layoutDirectionChannelCouplesNearestCartsOnTheLineAndUncouplesBothSides() {
        // A second rail at z 1 puts the side cart beside the locomotive but off its line.
        run("rail 2 64 1 east_west");
        class_1688 behind = place("long_minecart", 0, 0), ahead = place("long_minecart", 4, 0), side = place("long_minecart", 2, 1);
        power(1, 1, 1);
        // After one tick only one link exists; the second appears after the next tick.
        assertEquals(1, access.minecartChain$linkCount());
        run("tick");
        assertTrue(access.minecartChain$hasLink(behind.method_5667()) && access.minecartChain$hasLink(ahead.method_5667()));
        // The side cart on the parallel rail is not coupled.
        assertEquals(0, chain(side).minecartChain$linkCount());
        power(1, 0, 1);
        // Setting channel 1 to 0 clears the links on the locomotive and on both carts within one
        // tick.
        assertEquals(0, access.minecartChain$linkCount() + chain(behind).minecartChain$linkCount() + chain(ahead).minecartChain$linkCount());
    }

    @Test
    void classicModeDrivesAtPowerOver15AndReversesOnlyWhenStopped() {
        MinecartChainConfig.layoutMode = false;
        power(0, 10, 20);
        // With layout mode off, power 10 drives the locomotive, sets the full throttle flag and
        // gives a throttle of 10 / 15, about 0.667.
        assertTrue(vx() > 0.1 && access.minecartChain$isFullThrottle());
        assertEquals(10 / 15.0, loco.getThrottle(), 1e-4);
        power(1, 15, 1);
        // Channel 1 at 15 requests a reverse, but the reverse stays pending while vx is still
        // positive.
        assertTrue(access.minecartChain$isReversePending() && !access.minecartChain$isReversed() && vx() > 0);
        run("tick 40");
        assertTrue(access.minecartChain$isReversed() && vx() < -0.1);
        // Power 0 held for 40 ticks stops the locomotive, and the reversed flag survives the stop.
        power(0, 0, 40);
        assertEquals(0.0, vx());
        assertTrue(access.minecartChain$isReversed());
        // The locomotive still reports the radio item, and breaking it must drop that same item.
        assertSame(MinecartChainMod.RADIO_LOCOMOTIVE_ITEM, loco.method_31480().method_7909());
        run("break " + loco.method_5628());
        assertSame(MinecartChainMod.RADIO_LOCOMOTIVE_ITEM, one(class_1542.class).method_6983().method_7909());
    }

    @Test
    void fuelAndWaterCostGrowWithThrottleAndAreAtLeastOneATick() {
        MinecartChainConfig.layoutMode = false;
        MinecartChainConfig.requireFuel = true;
        MinecartChainConfig.requireWater = true;
        class_1688 first = place("long_minecart", 0, 0);
        // Two long carts are linked behind the locomotive, so the cost is measured with a train
        // attached.
        link(loco, first);
        link(first, place("long_minecart", -2, 0));
        MinecartLocomotiveAccess fuel = (MinecartLocomotiveAccess) loco;
        fuel.minecartChain$addLocomotiveFuel(new class_1799(class_1802.field_8713));
        access.minecartChain$setWaterTicks(1000);
        // Each pair gives a power and the fuel and water ticks that one tick at that power must
        // cost: 15 costs 3, 10 costs 2, and 1 still costs 1.
        for (int[] powerAndCost : new int[][] {{15, 3}, {10, 2}, {1, 1}}) {
            // Both values are read before each tick, so each pair is checked against its own
            // difference.
            int fuelBefore = fuel.minecartChain$getLocomotiveFuelTicks(), waterBefore = access.minecartChain$getWaterTicks();
            power(0, powerAndCost[0], 1);
            assertEquals(fuelBefore - powerAndCost[1], fuel.minecartChain$getLocomotiveFuelTicks());
            assertEquals(waterBefore - powerAndCost[1], access.minecartChain$getWaterTicks());
        }
    }
}
