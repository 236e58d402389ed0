/*
 * Checks the radio locomotive without TxRx: isTxRxModLoaded reports false, the txrx command
 * answers that TxRx is not installed, the locomotive's method_18798().field_1352 stays 0.0 across
 * 20 ticks, and the menu that a sneaking interact opens shows zero throttle and zero reverse
 * power.
 */
package com.brileria.minecartchain;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Run by its own surefire execution, with the TxRx stand-in left off the class path. */
class NoTxRxTest extends StandInTest {
    @Test
    void withoutTxRxEveryChannelReadsZeroAndTheRadioLocomotiveStands() {
        MinecartChainConfig.layoutMode = false;
        SteamLocomotiveEntity loco = place("radio_steam_locomotive", 2, 0);
        assertFalse(RadioLocomotiveCompat.isTxRxModLoaded());
        assertEquals("TxRx is not installed", run("txrx 0 10"));
        run("tick 20");
        assertEquals(0.0, loco.method_18798().field_1352);
        run("interact " + loco.method_5628() + " sneak");
        RadioLocomotiveMenu menu = (RadioLocomotiveMenu) game.client.serverMenu();
        assertEquals(0, menu.throttlePower() + menu.reversePower());
    }
}
