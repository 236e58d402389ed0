/*
 * Tests the locomotive menu: which menu and screen a sneak use opens on a radio and a plain
 * locomotive, and how the fuel and water slots turn items into ticks up to 32000. It also covers
 * shift-click routing, closing once the player walks away, radio jumper clicks and synced
 * properties, and driving with fuel required. The radio locomotive goes at x 0 and the plain one
 * at x 6; open returns the server-side menu that the sneak interact opened.
 */
package com.brileria.minecartchain;

import static org.junit.jupiter.api.Assertions.*;

import com.brileria.minecartchain.client.MinecartLocomotiveScreen;
import com.brileria.minecartchain.client.RadioLocomotiveScreen;

import net.minecraft.class_465;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LocomotiveMenusTest extends StandInTest {
    SteamLocomotiveEntity radio, plain;

    @BeforeEach
    void placeLocomotives() {
        radio = place("radio_steam_locomotive", 0, 0);
        plain = place("steam_locomotive", 6, 0);
    }

    RadioLocomotiveMenu open(SteamLocomotiveEntity locomotive) {
        run("interact " + locomotive.method_5628() + " sneak");
        // The cast holds for both kinds; the two are told apart by their menu type.
        return (RadioLocomotiveMenu) game.client.serverMenu();
    }

    RadioLocomotiveMenu clientMenu() {
        return (RadioLocomotiveMenu) ((class_465<?>) game.client.field_1755).method_17577();
    }

    static String slot(RadioLocomotiveMenu menu, int i) {
        return menu.method_7611(i).method_7677().toString();
    }

    @Test
    void sneakUseOpensEachLocomotivesMenuAndScreenPlainUseRides() {
        assertSame(MinecartChainMod.RADIO_LOCOMOTIVE_MENU, open(radio).method_17358());
        assertSame(RadioLocomotiveScreen.class, game.client.field_1755.getClass());
        assertSame(MinecartChainMod.LOCOMOTIVE_MENU, open(plain).method_17358());
        assertSame(MinecartLocomotiveScreen.class, game.client.field_1755.getClass());
        // The server menu and the menu behind the client screen are separate objects, and
        // clientMenu reads the latter.
        assertNotSame(game.client.serverMenu(), clientMenu());
        assertSame(MinecartChainMod.LOCOMOTIVE_MENU, clientMenu().method_17358());
        run("close");
        run("interact " + plain.method_5628());
        // A plain interact seats the player and leaves no menu open.
        assertSame(plain, game.server.player().method_5854());
        assertNull(game.server.player().field_7512);
    }

    @Test
    void fuelSlotTakesFuelOneItemACallScaledByBurnTimeUpToTheCap() {
        RadioLocomotiveMenu menu = open(radio);
        // Water is refused in the fuel slot and coal in the water slot.
        assertEquals("refused", run("slot 0 water_bucket"));
        assertEquals("refused", run("slot 1 coal"));
        run("slot 0 stick");
        run("slot 0 oak_planks");
        // Fuel adds up per item, scaled by burn time: 225 from the stick and 675 from the planks
        // make 900. Of the 20 coal, one burns at once for 3600 ticks, giving 4500.
        assertEquals(225 + 675, menu.fuelTicks());
        run("slot 0 coal 20");
        assertEquals("19 minecraft:coal", slot(menu, 0));
        // Nine calls burn only eight coal: 4500 + 8 × 3600 passes the cap and is clamped to 32000,
        // the ninth call takes nothing, and 11 coal remain.
        for (int i = 0; i < 9; i++) menu.tryConsumeInputs();
        assertEquals(32000, menu.fuelTicks());
        assertEquals("11 minecraft:coal", slot(menu, 0));
    }

    @Test
    void waterSlotTakesBucketsUpToTheCapAndGivesTheBucketBack() {
        RadioLocomotiveMenu menu = open(plain);
        run("slot 1 water_bucket");
        // Each bucket adds 12000 ticks and leaves an empty bucket. The third bucket's 36000 is
        // clamped to 32000, and a fourth, with the tank full, stays a water bucket.
        assertEquals(12000, menu.waterTicks());
        assertEquals("1 minecraft:bucket", slot(menu, 1));
        run("slot 1 water_bucket");
        run("slot 1 water_bucket");
        assertEquals(32000, chain(plain).minecartChain$getWaterTicks());
        run("slot 1 water_bucket");
        assertEquals("1 minecraft:water_bucket", slot(menu, 1));
    }

    @Test
    void aWaterBucketPlacedWhileCoalWaitsBurnsOneCoal() {
        RadioLocomotiveMenu menu = open(plain);
        run("slot 0 coal 3", "slot 1 water_bucket");
        // Placing coal burns one, and placing the water bucket runs the inputs again and burns a
        // second: 2 × 3600 = 7200 with 1 coal left.
        assertEquals(7200, menu.fuelTicks());
        assertEquals("1 minecraft:coal", slot(menu, 0));
    }

    @Test
    void theMenuStaysOpenBesideItsLocomotiveAndClosesOnceThePlayerWalksAway() {
        open(plain);
        run("tick 20");
        assertNotNull(game.client.field_1755);
        // At x 26, 20 blocks from the plain locomotive at x 6, one tick closes both the screen and
        // the server menu.
        run("tp 26 65 0", "tick");
        assertNull(game.client.field_1755);
        assertNull(game.server.player().field_7512);
    }

    @Test
    void shiftClickRoutesFuelAndWaterToTheirSlotsAndInputsBackToTheInventory() {
        RadioLocomotiveMenu menu = open(plain);
        run("give bucket");
        // From inventory slot 29, an empty bucket fits neither input and nothing moves. Coal goes
        // to the fuel slot and burns for 3600. A water bucket goes to the water slot and leaves an
        // empty bucket, which quick 1 sends back to slot 37.
        assertEquals("moved 0 minecraft:air", run("quick 29"));
        run("give coal 5");
        run("quick 29");
        assertEquals(3600, menu.fuelTicks());
        run("give water_bucket");
        run("quick 29");
        assertEquals("1 minecraft:bucket", slot(menu, 1));
        run("quick 1");
        assertEquals("0 minecraft:air", slot(menu, 1));
        assertEquals("1 minecraft:bucket", slot(menu, 37));
    }

    @Test
    void jumperClicksReachTheServerAndPropertiesReachTheClientMenu() {
        RadioLocomotiveMenu menu = open(radio);
        run("slot 0 coal");
        // After txrx 0 9 and one tick, the client menu shows the fuel ticks and a throttle power
        // of 9.
        run("txrx 0 9");
        run("tick");
        assertEquals(3600, clientMenu().fuelTicks());
        assertEquals(9, clientMenu().throttlePower());
        // Clicks at fixed screen points hit jumpers: this one sets throttle channel 4, the next
        // sets reverse channel 0.
        run("click 250 33");
        assertEquals(4, chain(radio).minecartChain$getThrottleChannel());
        run("click 274 45");
        assertEquals(0, chain(radio).minecartChain$getReverseChannel());
        // Reverse jumpers 7 and 8 and then index -1, set straight through handleSetJumper, leave
        // reverse channel 128.
        menu.handleSetJumper(true, 7, true);
        menu.handleSetJumper(true, 8, true);
        menu.handleSetJumper(true, -1, true);
        assertEquals(128, chain(radio).minecartChain$getReverseChannel());
    }

    @Test
    void withFuelRequiredAPlainLocomotiveRunsOnlyOnceFuelled() {
        MinecartChainConfig.requireFuel = true;
        run("interact " + plain.method_5628());
        run("key forward down");
        run("tick 40");
        // With requireFuel on and no fuel, 40 ticks of forward leave the locomotive at its placed
        // x 6.5. After one coal goes in through the menu it moves.
        assertEquals(6.5, plain.method_23317());
        open(plain);
        run("slot 0 coal");
        run("close");
        run("tick 20");
        assertTrue(plain.method_18798().field_1352 > 0.1);
    }
}
