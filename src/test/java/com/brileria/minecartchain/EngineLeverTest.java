/*
 * Tests fitting a lever to a furnace minecart and what the lever's brake, reverse and
 * full-throttle flags then do to the cart. Set-up lays rails from x -20 to 20, places a furnace
 * minecart at x 0 and fits a lever by interacting with one in hand; cart and flags both refer to
 * that first cart. The tests cover the fitting rules, hits on the drawn lever parts, driving under
 * the fuel and water rules, and fuel use by train size.
 */
package com.brileria.minecartchain;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.brileria.minecartchain.client.MinecartLocomotiveScreen;

import net.minecraft.class_1688;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A lever fitted to a vanilla furnace minecart, its levers and its engine. */
class EngineLeverTest extends GameTestBase {
    class_1688 cart;
    MinecartChainAccess flags;

    String interact(int n) {
        return "interact " + cart(n).method_5628();
    }

    @BeforeEach
    void fitLever() {
        rails(-20, 20, 64, 0, "east_west");
        run("look -90 0", "give furnace_minecart", "use 0 64 0", "give lever");
        assertTrue(run(interact(0)).startsWith("SUCCESS"));
        cart = cart(0);
        flags = (MinecartChainAccess) cart;
    }

    int hand() {
        // Count of the stack returned by method_6047, read to see whether fitting used up the
        // lever.
        return game.server.player().method_6047().method_7947();
    }

    @Test
    void leverFitsOnceOnlyOnFurnaceCartsUsedUpUnlessCreative() {
        assertTrue(flags.minecartChain$hasEngineLever());
        // Fitting records the cart's yaw, here -90 from look -90, within 0.001.
        assertEquals(-90.0F, flags.minecartChain$getLocomotiveYaw(), 1.0E-3F);
        assertEquals(0, hand());
        run("give minecart", "use 3 64 0", "give lever");
        // A sneak interact on a plain minecart leaves it without a lever. The second interact, on
        // cart 0 which already has one, also leaves the single lever in hand.
        run(interact(1) + " sneak", interact(0));
        assertFalse(((MinecartChainAccess) cart(1)).minecartChain$hasEngineLever());
        assertEquals(1, hand());
        // In creative a lever is fitted to the new furnace cart, yet the hand still holds 1.
        run("creative on", "give furnace_minecart", "use 6 64 0", "give lever");
        run(interact(2));
        assertTrue(((MinecartChainAccess) cart(2)).minecartChain$hasEngineLever());
        assertEquals(1, hand());
    }

    @Test
    void aHitAtADrawnLeverFlipsThatLeverAlsoWithTheControlsTurned() {
        run("give air");
        Map<String, BooleanSupplier> levers = Map.of("red", flags::minecartChain$isBrakeEngaged, "blue", flags::minecartChain$isReversed, "black", flags::minecartChain$isFullThrottle);
        // Repeated at yaw 180, so the hit test must follow the controls as they turn with the
        // cart.
        for (float yaw : new float[] {-90.0F, 180.0F}) {
            flags.minecartChain$setLocomotiveYaw(yaw);
            String drawn = run("render");
            // The offset from the cart to the camera, added to each drawn centre to get the point
            // passed to interact ... at.
            class_243 cam = game.client.field_1773.method_19418().method_19326().method_1020(cart.method_19538());
            levers.forEach((base, on) -> {
                boolean was = on.getAsBoolean();
                // The render dump names each lever by its concrete colour followed by "centred at"
                // and three coordinates.
                String[] p = drawn.split(base + "_concrete centred at ")[1].split(" ");
                run(String.format(Locale.ROOT, "%s at %f %f %f", interact(0), Double.parseDouble(p[0]) + cam.field_1352, Double.parseDouble(p[1]) + cam.field_1351, Double.parseDouble(p[2]) + cam.field_1350));
                assertNotEquals(was, on.getAsBoolean(), base + " at yaw " + yaw);
            });
        }
    }

    @Test
    void engineDrivesBrakesAndReversesByItsFlagsAndFuelAndWaterRules() {
        // With no fuel or water rule the cart runs toward positive x faster than 0.1 after 20
        // ticks. Full throttle adds more than 0.02, reverse sends it the other way, and the brake
        // stops it dead.
        run("tick 20");
        double half = cart.method_18798().field_1352;
        assertTrue(half > 0.1, "runs forward: " + half);
        flags.minecartChain$setFullThrottle(true);
        run("tick 20");
        assertTrue(cart.method_18798().field_1352 > half + 0.02, "faster at full throttle");
        flags.minecartChain$setReversed(true);
        run("tick 40");
        assertTrue(cart.method_18798().field_1352 < -0.1, "reversed");
        flags.minecartChain$setBrakeEngaged(true);
        run("tick 20");
        assertEquals(class_243.field_1353, cart.method_18798());
        flags.minecartChain$setBrakeEngaged(false);
        // With requireFuel set, the unfuelled cart stands still. One field_8713 item fuels it.
        // requireWater then stops it until a water bucket goes into slot 1 of the menu that a
        // sneak interact opens.
        MinecartChainConfig.requireFuel = true;
        run("tick 20");
        assertEquals(class_243.field_1353, cart.method_18798(), "no fuel");
        ((MinecartLocomotiveAccess) cart).minecartChain$addLocomotiveFuel(new class_1799(class_1802.field_8713));
        MinecartChainConfig.requireWater = true;
        run("tick 20");
        assertEquals(class_243.field_1353, cart.method_18798(), "no water");
        run(interact(0) + " sneak");
        assertSame(MinecartLocomotiveScreen.class, game.client.field_1755.getClass());
        run("slot 1 water_bucket", "close", "tick");
        assertTrue(cart.method_18798().field_1352 < 0, "runs on its fuel and the menu's water");
    }

    @Test
    void fuelIsKeptThroughTheVanillaTickAndChargedByTrainSize() {
        MinecartLocomotiveAccess fuel = (MinecartLocomotiveAccess) cart;
        fuel.minecartChain$addLocomotiveFuel(new class_1799(class_1802.field_8713));
        run("tick");
        // With requireFuel off, the 3600 ticks from one item are still there after a tick.
        assertEquals(3600, fuel.minecartChain$getLocomotiveFuelTicks());
        run("give minecart", "use -3 64 0");
        // The link is added on both carts so they form one train. With requireFuel on, the next
        // tick then takes 2 ticks of fuel for this two-cart train: 3600 to 3598.
        flags.minecartChain$addLink(cart(1).method_5667());
        ((MinecartChainAccess) cart(1)).minecartChain$addLink(cart.method_5667());
        MinecartChainConfig.requireFuel = true;
        run("tick");
        assertEquals(3598, fuel.minecartChain$getLocomotiveFuelTicks());
    }
}
