/*
 * Checks what the rider sees on the client: the HUD texts for driving, coasting, braking, radio
 * and slope, how the player's yaw follows the locomotive, when the player's own body is drawn, and
 * lever use from the cab. Each test starts on 14 rails at z 0, with x 1 ascending east, and the
 * player riding a steam locomotive placed at x 3.
 */
package com.brileria.minecartchain;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.class_1297;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientViewTest extends GameTestBase {
    final class_746 player = game.client.field_1724;
    SteamLocomotiveEntity loco;

    @BeforeEach
    void ride() {
        for (int x = 0; x < 14; x++) run("rail " + x + " 64 0 " + (x == 1 ? "ascending_east" : "east_west"));
        loco = ride("steam_locomotive", 3);
    }

    <T extends class_1297> T ride(String item, int x) {
        // The player teleports to the start of the track and looks the same way before each
        // placement, so every item spawns with the same facing; interact then puts the player on
        // it.
        run("tp 0 65 0", "look -90 0");
        T l = place(item, x, 0);
        run("interact " + l.method_5628());
        return l;
    }

    void hud(String... texts) {
        String hud = run("hud");
        // Each text must appear wrapped in double quotes in the hud dump, so a match inside a
        // longer string does not count.
        for (String t : texts) assertTrue(hud.contains('"' + t + '"'), t + " in\n" + hud);
    }

    @Test
    void hudFollowsDrivingCoastingAndBraking() {
        hud("Speed: 0.0 km/h", "FORWARD [R]", "Throttle: Idle", "Coupler: READY [C]", "○ POSTÓJ");
        // Holding forward for 40 ticks leaves the throttle at 80%. After setThrottle(0) the HUD
        // shows coasting. Back held for 10 ticks gives 20% brake, rising to 100% emergency after
        // 40 more ticks.
        run("key forward down", "tick 40", "key forward up");
        hud("Throttle: 80% (W)", "● JAZDA");
        assertFalse(run("hud").contains("Speed: 0.0"));
        loco.setThrottle(0.0F);
        hud("Throttle: Idle", "≈ TOCZENIE LUZEM");
        run("key back down", "tick 10");
        hud("Brake: 20% (S)", "■ HAMOWANIE");
        run("tick 40");
        hud("Brake: 100% [EMERGENCY]", "■ HAMOWANIE");
    }

    @Test
    void hudShowsRadio() {
        loco = ride("radio_steam_locomotive", 8);
        hud("FORWARD [RADIO]", "Brake: 100% [STOP]");
        loco.setThrottle(0.5F);
        hud("Throttle: 50% [RADIO]");
    }

    @Test
    void hudTagsUphillAndDownhill() {
        loco = ride("steam_locomotive", 1);
        run("tick");
        // On the locomotive at x 1, the ascending rail, the load reads 29% uphill. After pressing
        // reverser the same slope reads 0% downhill.
        hud("Opór składu (Load): 29% ▲ POD GÓRĘ");
        run("key reverser press");
        hud("REVERSE [R]", "Opór składu (Load): 0% ▼ Z GÓRY");
    }

    @Test
    void lookFollowsTheLocomotiveRoundACurve() {
        run("rail 14 64 0 south_west", "rail 14 64 1 north_south", "rail 14 64 2 north_south", "rail 14 64 3 north_south", "key forward down", "tick 100");
        assertEquals(0.0F, player.method_36454(), 0.01F);
        assertEquals(0.0F, player.method_5791(), 0.01F);
        assertEquals(0.0F, player.field_6283, 0.01F);
    }

    @Test
    void lookTurnRules() {
        // Pairs of locomotive facing and expected player yaw after one client tick, run in order
        // on the same player. For example, facing -60 turns the view to -90, while facing -130 and
        // -130.01 both give -70.
        float[][] turns = {{-60, -90}, {-30, -60}, {60, -60}, {-130, -70}, {-130.01F, -70}};
        for (float[] t : turns) {
            loco.setFacingYaw(t[0]);
            game.client.tick();
            assertEquals(t[1], player.method_36454(), 0.001F, "facing " + t[0]);
        }
    }

    @Test
    void ownBodyHiddenOnlyInFirstPersonOnALocomotive() {
        // First person on a locomotive hides the player model. Third person shows it, and so does
        // first person after tp 0 65 0 or while riding a long minecart.
        assertFalse(run("perspective first", "render").contains("minecraft:player"));
        assertTrue(run("perspective third", "render").contains("minecraft:player"));
        assertTrue(run("tp 0 65 0", "perspective first", "render").contains("minecraft:player"));
        ride("long_minecart", 8);
        assertTrue(run("render").contains("minecraft:player"));
    }

    @Test
    void leverReachedFromTheCabAtDoubleReach() {
        // A lever at x 13 is not switched from the cab, while one at x 10 is. After tp to x 3.5, a
        // right click leaves that lever powered.
        assertTrue(run("block 13 66 0 lever", "rightclick", "block 13 66 0").contains("powered=false"));
        assertTrue(run("block 10 66 0 lever", "rightclick", "block 10 66 0").contains("powered=true"));
        run("tp 3.5 65 0.5", "look -90 0", "rightclick");
        assertTrue(run("block 10 66 0").contains("powered=true"));
    }
}
