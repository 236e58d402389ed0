/*
 * Tests driving a steam locomotive through its keys and its input payload: throttle ramping,
 * braking, reversing, and throttle against load. It also covers coupling and uncoupling, and
 * tender pairs on straight track, round a curve and when broken. Before each test, rails run from
 * x 0 to 39, a locomotive is placed at x 10 with a long minecart at x 8, and the player rides the
 * locomotive.
 */
package com.brileria.minecartchain;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.class_1542;
import net.minecraft.class_1688;
import net.minecraft.class_2241;
import net.minecraft.class_2338;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LocomotiveTest extends GameTestBase {
    SteamLocomotiveEntity locomotive;
    LongMinecartEntity wagon;

    @BeforeEach
    void ride() {
        rails(0, 39, 64, 0, "east_west");
        run("look -90 0", "give minecart_chain:steam_locomotive", "use 10 64 0", "give minecart_chain:long_minecart", "use 8 64 0");
        locomotive = one(SteamLocomotiveEntity.class);
        wagon = one(LongMinecartEntity.class);
        run("interact " + locomotive.method_5628());
    }

    void input(float throttle) {
        // Applies one throttle value as a payload, without going through the keys.
        locomotive.applyInput(new SteamLocomotiveInputPayload(throttle, false));
    }

    @Test
    void forwardKeyRampsTheThrottleAndPullsTheCoupledCar() {
        run("key couple press", "key forward down", "tick 30");
        // Thirty ticks of forward ramp the throttle to 0.6, and it holds there after release. The
        // coupled wagon is pulled along, staying 2 blocks behind.
        assertEquals(0.6F, locomotive.getThrottle(), 0.001F);
        assertTrue(((MinecartChainAccess) wagon).minecartChain$hasLink(locomotive.method_5667()));
        assertTrue(locomotive.method_23317() > 12.0);
        assertEquals(2.0, locomotive.method_23317() - wagon.method_23317(), 0.05);
        run("key forward up", "tick 5");
        assertEquals(0.6F, locomotive.getThrottle(), 0.001F);
    }

    @Test
    void doubleTapOnBackBrakesFullyAndStopsTheTrain() {
        run("key forward down", "tick 30", "key forward up", "key back press");
        // One tap on back lowers the throttle from 0.6 to 0.58. A second tap sets full brake (-1),
        // and 20 ticks bring the train to rest.
        assertEquals(0.58F, locomotive.getThrottle(), 0.001F);
        run("key back press", "tick 20");
        assertEquals(-1.0F, locomotive.getThrottle());
        assertEquals(0.0, locomotive.method_18798().method_1033(), 1.0E-3);
    }

    @Test
    void reverserDrivesTheTrainBackwards() {
        run("key reverser press", "key forward down", "tick 30");
        assertTrue(locomotive.isReverser());
        // With the reverser set, forward moves the locomotive to lower x than its placed 10.5.
        assertTrue(locomotive.method_23317() < 9.0);
    }

    @Test
    void throttleMustBeatTheTrainsLoad() {
        run("key couple press");
        // Coupled to the wagon, throttle 0.1 leaves the locomotive at exactly 10.5 after 10 ticks,
        // while 0.2 moves it past 10.6.
        input(0.1F);
        run("tick 10");
        assertEquals(10.5, locomotive.method_23317(), 1.0E-6);
        input(0.2F);
        run("tick 10");
        assertTrue(locomotive.method_23317() > 10.6);
    }

    @Test
    void couplerTakesTheNearestCarBehindAndUncouplesTheLastButNotTheTender() {
        // A pair is placed at x 30 with a long minecart at x 25. coupleNext gives the tender a
        // second link, and uncoupleLast then drops only that one. The next uncoupleLast is
        // refused, so the tender keeps its link to the pair's locomotive.
        run("give minecart_chain:steam_locomotive_with_tender", "use 30 64 0", "give minecart_chain:long_minecart", "use 25 64 0");
        SteamLocomotiveEntity pair = all(SteamLocomotiveEntity.class).filter(l -> l.hasPermanentTender()).findFirst().orElseThrow();
        CoalTenderEntity tender = one(CoalTenderEntity.class);
        assertTrue(pair.coupleNext());
        MinecartChainAccess tenderLinks = (MinecartChainAccess) tender;
        assertEquals(2, tenderLinks.minecartChain$linkCount());
        assertTrue(pair.uncoupleLast());
        assertEquals(1, tenderLinks.minecartChain$linkCount());
        assertFalse(pair.uncoupleLast());
        assertTrue(tenderLinks.minecartChain$hasLink(pair.method_5667()));
    }

    /** A plain locomotive at x 25.5 facing west, coupled to the tender (27.5) of a pair placed at 30. */
    SteamLocomotiveEntity coupledToAPairsTender() {
        run("give minecart_chain:steam_locomotive_with_tender", "use 30 64 0", "look 90 0");
        SteamLocomotiveEntity other = place("steam_locomotive", 25, 0);
        assertTrue(other.coupleNext());
        return other;
    }

    @Test
    void aGroupWithNoEngineDrivingStandsStill() {
        coupledToAPairsTender();
        run("tick 20");
        // Positions in spawn order: first locomotive and wagon, the pair at 30.5 and 27.5, and the
        // coupled plain locomotive at 25.5. All are unchanged after 20 ticks because no engine is
        // driving.
        assertEquals(List.of(10.5, 8.5, 30.5, 27.5, 25.5), all(class_1688.class).map(c -> c.method_23317()).toList());
    }

    @Test
    void uncouplingFromAPairsTenderLeavesThePairLinked() {
        SteamLocomotiveEntity other = coupledToAPairsTender();
        // Uncoupling clears the plain locomotive's link and the tender's link to it. The tender
        // keeps its one link to its own locomotive and stays hinged.
        assertTrue(other.uncoupleLast());
        run("tick");
        CoalTenderEntity tender = one(CoalTenderEntity.class);
        assertEquals(0, chain(other).minecartChain$linkCount());
        assertEquals(1, chain(tender).minecartChain$linkCount());
        assertTrue(tender.isHinged());
    }

    @Test
    void tenderFollowsThreeBlocksBehindRoundACurve() {
        // A south_west rail at x 40 turns the track onto north_south rails from z 1 to 11.
        run("rail 40 64 0 south_west");
        for (int z = 1; z < 12; z++) {
            run("rail 40 64 " + z + " north_south");
        }
        run("give minecart_chain:steam_locomotive_with_tender", "use 34 64 0");
        SteamLocomotiveEntity pair = all(SteamLocomotiveEntity.class).filter(l -> l.hasPermanentTender()).findFirst().orElseThrow();
        CoalTenderEntity tender = one(CoalTenderEntity.class);
        pair.applyInput(new SteamLocomotiveInputPayload(1.0F, false));
        // Full throttle until the locomotive reaches z 3, but for at most 60 ticks, so it has
        // rounded the curve.
        for (int i = 0; i < 60 && pair.method_23321() < 3.0; i++) {
            run("tick");
        }
        assertTrue(pair.method_23321() >= 3.0, pair.method_19538().toString());
        double distance = pair.method_19538().method_1022(tender.method_19538());
        // The tender must stay between 2.3 and 3.01 blocks from the locomotive, and
        // class_2241.method_9476 must accept the block at its position.
        assertTrue(distance > 2.3 && distance <= 3.01, "distance " + distance);
        assertTrue(class_2241.method_9476(world.method_8320(class_2338.method_49637(tender.method_23317(), tender.method_23318(), tender.method_23321()))));
    }

    @Test
    void breakingTheLocomotiveOfAPairLeavesNeitherCart() {
        run("give minecart_chain:steam_locomotive_with_tender", "use 30 64 0");
        SteamLocomotiveEntity pair = all(SteamLocomotiveEntity.class).filter(l -> l.hasPermanentTender()).findFirst().orElseThrow();
        // Breaking the pair's locomotive removes the tender too, and a single
        // steam_locomotive_with_tender item drops rather than one per cart.
        run("break " + pair.method_5628());
        assertEquals(0, all(CoalTenderEntity.class).count());
        assertTrue(pair.method_31481());
        assertEquals("[1 minecart_chain:steam_locomotive_with_tender]", all(class_1542.class).map(i -> i.method_6983().toString()).toList().toString());
    }
}
