package com.brileria.minecartchain;

import org.junit.jupiter.api.BeforeEach;

/** Rails from x -12 to 24 (y 64, z 0, east_west), the player looking east, TxRx channels 0 and 1 off. */
abstract class StandInTest extends GameTestBase {
    @BeforeEach
    void track() {
        rails(-12, 24, 64, 0, "east_west");
        run("look -90 0", "txrx 0 0", "txrx 1 0");
    }
}
