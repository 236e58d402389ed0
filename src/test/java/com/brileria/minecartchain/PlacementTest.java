/*
 * Places each of the mod's cart items with the give and use commands, then checks what appears.
 * Before each test the fixture lays a flat east_west rail at x 0, an ascending_north rail at x 4
 * and a stone block at x 8, and turns the player to yaw -90. The helper place returns the last
 * class_1688 entity that all yields after the use. The tests then read type, position, yaw, links,
 * menus and drops straight off the entities and off the command replies.
 */
package com.brileria.minecartchain;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1688;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlacementTest extends GameTestBase {
    @BeforeEach
    void track() {
        run("rail 0 64 0 east_west", "rail 4 64 0 ascending_north", "block 8 64 0 stone", "look -90 0");
    }

    /**
     * Two are given so that a use which spends one still leaves a count of 1 in hand, the value
     * the first test asserts for every item.
     */
    class_1297 place(String item, String pos) {
        run("give minecart_chain:" + item + " 2", "use " + pos);
        // The reduce keeps the last element of the stream, so when several carts exist the result
        // is the last one that all yields. If no cart was spawned, orElseThrow fails the test.
        return all(class_1688.class).reduce((a, b) -> b).orElseThrow();
    }

    @Test
    void eachItemSpawnsItsCartOnARailFacingTheLookAndIsUsedUp() {
        Map<String, Class<?>> items = Map.of("steam_locomotive", SteamLocomotiveEntity.class, "radio_steam_locomotive", SteamLocomotiveEntity.class,
            "steam_locomotive_with_tender", SteamLocomotiveEntity.class, "coal_tender", CoalTenderEntity.class,
            "long_minecart", LongMinecartEntity.class, "long_chest_minecart", LongChestMinecartEntity.class);
        items.forEach((item, type) -> {
            // Carts left from the previous item are removed, so each place call finds only this
            // item's carts and the one lookups never meet a second locomotive.
            world.getEntities().removeIf(e -> e instanceof class_1688);
            // This item spawns a locomotive and a tender, so the last cart that place picks need
            // not be the locomotive. Here place runs for its effect, and one then fetches the
            // single SteamLocomotiveEntity.
            class_1297 cart = item.equals("steam_locomotive_with_tender") ? (place(item, "0 64 0") != null ? one(SteamLocomotiveEntity.class) : null) : place(item, "0 64 0");
            assertInstanceOf(type, cart, item);
            // Using block 0 64 0 centres the cart at 0.5 on x and on z. Its height of 64.0625 is
            // 1/16 above the block's base.
            assertEquals("(0.5000, 64.0625, 0.5000)", cart.method_19538().toString(), item);
            // -90 is the yaw set by the fixture's look -90 0, so each cart is expected to face the
            // way the player looks.
            assertEquals(-90.0F, cart.method_36454(), 1.0E-4F, item);
            assertEquals(1, game.server.player().method_6047().method_7947(), item);
            // Only the locomotive classes should report a locomotive yaw; the tender and the long
            // carts must report false.
            assertEquals(cart instanceof SteamLocomotiveEntity, ((MinecartChainAccess) cart).minecartChain$hasLocomotiveYaw(), item);
        });
    }

    @Test
    void slopeLiftsTheCartAndFacesUphill() {
        class_1297 cart = place("long_minecart", "4 64 0");
        // On the ascending rail the cart sits at 64.5625, half a block above the 64.0625 it has on
        // a flat rail.
        assertEquals(64.5625, cart.method_23318());
        // Taking the yaw modulo 180 accepts 0, 180 or -180 for the long cart on this north-south
        // slope.
        assertEquals(0.0F, cart.method_36454() % 180.0F, 1.0E-4F);
        cart = place("steam_locomotive", "4 64 0");
        // The absolute value accepts either 180 or -180 for the locomotive.
        assertEquals(180.0F, Math.abs(cart.method_36454()), 1.0E-4F);
    }

    @Test
    void nonRailRefusedAndCreativeKeepsTheStack() {
        // Stone is not a rail, so the reply reports FAIL and the single tender that was given is
        // still held.
        assertTrue(run("give minecart_chain:coal_tender", "use 8 64 0").contains("FAIL, holding 1 "));
        assertEquals(0, all(class_1688.class).count());
        // In creative the stack survives a successful use, so the reply reports SUCCESS while the
        // player still holds 1.
        run("creative on");
        assertTrue(run("use 0 64 0").startsWith("SUCCESS, holding 1 "));
    }

    @Test
    void curveFacesTheExitClosestToTheLook() {
        // A south_east curve at z 5, used with yaw -90, must give a cart at yaw -90.
        run("rail 0 64 5 south_east", "look -90 0");
        assertEquals(-90.0F, place("coal_tender", "0 64 5").method_36454(), 1.0E-4F);
        // After turning to yaw 10, the next cart on the same curve must face yaw 0. The chosen
        // exit therefore follows the look, not a fixed direction of the curve.
        run("look 10 0");
        assertEquals(0.0F, place("long_minecart", "0 64 5").method_36454(), 1.0E-4F);
    }

    @Test
    void tenderItemPutsTheTenderThreeBlocksBehindLinked() {
        run("rail 2 64 4 north_south", "rail 2 64 7 north_south", "look 0 0");
        place("steam_locomotive_with_tender", "2 64 7");
        CoalTenderEntity tender = one(CoalTenderEntity.class);
        // The locomotive is used at z 7 and so sits at z 7.5. The tender at z 4.5 is 3 blocks
        // behind it, on the rail laid at z 4.
        assertEquals("(2.5000, 64.0625, 4.5000)", tender.method_19538().toString());
        // Only the tender's side of the link is checked here.
        assertTrue(((MinecartChainAccess) tender).minecartChain$hasLink(one(SteamLocomotiveEntity.class).method_5667()));
    }

    @Test
    void storageCartsOpenTheirMenusAndLongCartSeats() {
        place("coal_tender", "0 64 0");
        run("interact " + one(CoalTenderEntity.class).method_5628());
        // The expected size is split into 27 for the tender and 36 for the player's part; the long
        // chest cart below expects 54 + 36.
        assertEquals(27 + 36, game.server.player().field_7512.field_7761.size());
        // The name command names the held item before it is used, and the cart made from that item
        // must show "Ore Wagon" in the screen output.
        run("close", "give minecart_chain:long_chest_minecart", "name Ore Wagon", "use 0 64 0");
        LongChestMinecartEntity chest = one(LongChestMinecartEntity.class);
        assertTrue(run("interact " + chest.method_5628(), "screen").contains("\"Ore Wagon\""));
        assertEquals(54 + 36, game.server.player().field_7512.field_7761.size());
        run("close");
        LongMinecartEntity cart = (LongMinecartEntity) place("long_minecart", "0 64 0");
        run("interact " + cart.method_5628());
        // Interacting with the plain long cart seats the player in it instead of opening a menu.
        assertSame(cart, game.server.player().method_5854());
    }

    @Test
    void breakingDropsTheItemAndContents() {
        CoalTenderEntity tender = (CoalTenderEntity) place("coal_tender", "0 64 0");
        // Five of class_1802.field_8713 go into slot 3; the break must drop them as the 5
        // minecraft:coal that the next assertion expects.
        tender.method_5447(3, new net.minecraft.class_1799(net.minecraft.class_1802.field_8713, 5));
        run("break " + tender.method_5628());
        // The expected list puts the tender item before its contents, so this assertion also
        // depends on the order in which all yields the item entities.
        assertEquals("[1 minecart_chain:coal_tender, 5 minecraft:coal]", all(class_1542.class).map(i -> i.method_6983().toString()).toList().toString());
    }
}
