/*
 * Tests the per-cart state that MinecartChainAccess adds to a cart: the two link slots, the flags
 * and numbers a locomotive keeps, and their round trip through a class_2487 written by method_5647
 * and read by method_5651. It also checks how links and tender pairing come back after the
 * console's reload, and how breaking a coupled tender clears its links. Carts come either straight
 * from method_5883 or from console commands that place items on rails.
 */
package com.brileria.minecartchain;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1688;
import net.minecraft.class_2487;

import org.junit.jupiter.api.Test;

class ChainStateTest extends GameTestBase {
    final UUID a = UUID.randomUUID(), b = UUID.randomUUID(), c = UUID.randomUUID();

    /**
     * Each call makes a separate cart of LONG_MINECART_ENTITY, so a compound written from one can
     * be read into another.
     */
    MinecartChainAccess cart() {
        return (MinecartChainAccess) MinecartChainMod.LONG_MINECART_ENTITY.method_5883(world);
    }

    @Test
    void linksFillFirstSlotThenSecondAndRefuseAThird() {
        MinecartChainAccess cart = cart();
        // The first two links fill the slots in order, and a third is refused because both slots
        // are taken.
        assertTrue(cart.minecartChain$addLink(a));
        assertTrue(cart.minecartChain$addLink(b));
        assertEquals(Optional.of(a), cart.minecartChain$getFirstLink());
        assertEquals(Optional.of(b), cart.minecartChain$getSecondLink());
        assertFalse(cart.minecartChain$addLink(c));
        // Removing a empties slot one but leaves b in slot two, so the next add, c, lands in the
        // freed first slot rather than after b.
        cart.minecartChain$removeLink(a);
        assertEquals(Optional.empty(), cart.minecartChain$getFirstLink());
        assertTrue(cart.minecartChain$hasLink(b));
        assertTrue(cart.minecartChain$addLink(c));
        assertEquals(Optional.of(c), cart.minecartChain$getFirstLink());
        cart.minecartChain$clearLinks();
        assertEquals(0, cart.minecartChain$linkCount());
    }

    @Test
    void everyValueSurvivesSaveAndLoad() {
        MinecartChainAccess cart = cart();
        // Every setter gets a value that differs from the default: true flags, a negative
        // fractional yaw, and the distinct ints 1234 and 5 to 8. A field that is not written or
        // read, or two fields swapped, then shows as a mismatch.
        cart.minecartChain$setEngineLever(true);
        cart.minecartChain$setBrakeEngaged(true);
        cart.minecartChain$setFullThrottle(true);
        cart.minecartChain$setReversed(true);
        cart.minecartChain$setHasLocomotiveYaw(true);
        cart.minecartChain$setLocomotiveYaw(-90.5F);
        cart.minecartChain$setWaterTicks(1234);
        cart.minecartChain$setRadioLocomotive(true);
        cart.minecartChain$setThrottleChannel(5);
        cart.minecartChain$setReverseChannel(6);
        cart.minecartChain$setReceivedThrottlePower(7);
        cart.minecartChain$setReceivedReversePower(8);
        cart.minecartChain$setReversePending(true);
        cart.minecartChain$setArmed(true);
        // The compound written from the first cart is read into a second cart, so the asserts see
        // only what passed through the compound.
        class_2487 nbt = ((class_1688) cart).method_5647(new class_2487());
        MinecartChainAccess loaded = cart();
        ((class_1688) loaded).method_5651(nbt);
        assertTrue(loaded.minecartChain$hasEngineLever() && loaded.minecartChain$isBrakeEngaged() && loaded.minecartChain$isFullThrottle()
            && loaded.minecartChain$isReversed() && loaded.minecartChain$hasLocomotiveYaw() && loaded.minecartChain$isRadioLocomotive()
            && loaded.minecartChain$isReversePending() && loaded.minecartChain$isArmed());
        assertEquals(-90.5F, loaded.minecartChain$getLocomotiveYaw());
        assertArrayEquals(new int[] {1234, 5, 6, 7, 8}, new int[] {loaded.minecartChain$getWaterTicks(), loaded.minecartChain$getThrottleChannel(),
            loaded.minecartChain$getReverseChannel(), loaded.minecartChain$getReceivedThrottlePower(), loaded.minecartChain$getReceivedReversePower()});
    }

    @Test
    void reloadKeepsLinksLocomotiveStateAndTenderPairing() {
        rails(-6, 6, 64, 0, "east_west");
        // A locomotive with tender is placed at x 2 and a long minecart at x -3 on the same track,
        // so coupleNext has a wagon to link the tender to.
        run("look -90 0", "give minecart_chain:steam_locomotive_with_tender", "use 2 64 0", "give minecart_chain:long_minecart", "use -3 64 0");
        SteamLocomotiveEntity locomotive = one(SteamLocomotiveEntity.class);
        locomotive.setThrottle(0.5F);
        locomotive.coupleNext();
        UUID wagon = one(LongMinecartEntity.class).method_5667();
        // Reload must rebuild all three entities as new objects. The asserts then check the
        // throttle, the ids the locomotive and tender hold of each other, the hinge, and both ends
        // of the tender–wagon link.
        assertTrue(run("reload").startsWith("3 entities reloaded"));
        SteamLocomotiveEntity reloaded = one(SteamLocomotiveEntity.class);
        CoalTenderEntity tender = one(CoalTenderEntity.class);
        assertNotSame(locomotive, reloaded);
        assertEquals(0.5F, reloaded.getThrottle());
        assertEquals(Optional.of(tender.method_5667()), reloaded.getPermanentTenderId());
        assertEquals(Optional.of(reloaded.method_5667()), tender.getPermanentLocomotiveId());
        assertTrue(tender.isHinged());
        assertTrue(((MinecartChainAccess) tender).minecartChain$hasLink(wagon));
        assertTrue(((MinecartChainAccess) one(LongMinecartEntity.class)).minecartChain$hasLink(tender.method_5667()));
    }

    @Test
    void breakingACoupledTenderClearsItsPartnersLink() {
        rails(-6, 6, 64, 0, "east_west");
        run("look -90 0", "give minecart_chain:steam_locomotive_with_tender", "use 2 64 0", "give minecart_chain:long_minecart", "use -3 64 0");
        assertTrue(one(SteamLocomotiveEntity.class).coupleNext());
        // Breaking the tender by its entity id must also drop the link the wagon held to it,
        // leaving the wagon with none.
        run("break " + one(CoalTenderEntity.class).method_5628());
        assertEquals(0, chain(one(LongMinecartEntity.class)).minecartChain$linkCount());
    }
}
