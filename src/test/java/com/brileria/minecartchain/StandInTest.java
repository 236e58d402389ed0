package com.brileria.minecartchain;

import java.util.List;

import net.minecraft.class_1297;

import org.junit.jupiter.api.BeforeEach;

import standin.Console;
import standin.Game;

/** A new game with rails from x -12 to 24 (y 64, z 0, east_west), the player looking east. */
abstract class StandInTest {
    Game game;
    Console console;

    @BeforeEach
    void startGame() {
        MinecartChainConfig.requireFuel = false;
        MinecartChainConfig.requireWater = false;
        MinecartChainConfig.layoutMode = true;
        game = new Game();
        console = new Console(game);
        for (int x = -12; x <= 24; x++) run("rail " + x + " 64 0 east_west");
        run("look -90 0");
        run("txrx 0 0");
        run("txrx 1 0");
    }

    String run(String line) {
        return String.join("\n", console.run(line));
    }

    @SuppressWarnings("unchecked")
    <T extends class_1297> T place(String item, int x, int z) {
        run("give minecart_chain:" + item);
        run("use " + x + " 64 " + z);
        return (T) last();
    }

    class_1297 last() {
        List<class_1297> all = game.server.method_30002().getEntities();
        return all.get(all.size() - 1);
    }

    static MinecartChainAccess chain(Object cart) {
        return (MinecartChainAccess) cart;
    }
}
