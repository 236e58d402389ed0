package com.brileria.minecartchain;

import java.util.stream.Stream;

import net.minecraft.class_1297;
import net.minecraft.class_3218;

import standin.Console;
import standin.Game;

abstract class GameTestBase {
    final Game game = new Game();
    final Console console = new Console(game);
    final class_3218 world = game.server.method_30002();

    GameTestBase() {
        MinecartChainConfig.requireFuel = false;
        MinecartChainConfig.requireWater = false;
        MinecartChainConfig.layoutMode = true;
    }

    String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            console.run(line).forEach(l -> out.append(l).append('\n'));
        }
        return out.toString();
    }

    void rails(int x1, int x2, int y, int z, String shape) {
        for (int x = x1; x <= x2; x++) {
            run("rail " + x + " " + y + " " + z + " " + shape);
        }
    }

    <T extends class_1297> Stream<T> all(Class<T> type) {
        return world.getEntities().stream().filter(type::isInstance).filter(e -> !e.method_31481()).map(type::cast);
    }

    <T extends class_1297> T one(Class<T> type) {
        return all(type).reduce((a, b) -> { throw new AssertionError("more than one " + type); }).orElseThrow();
    }
}
