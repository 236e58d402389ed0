/*
 * Shared base for the tests. Each instance builds a new Game, a Console over it and its server
 * world. It also resets the three static MinecartChainConfig flags, which would otherwise carry
 * over from an earlier test. Helpers run console lines, lay rails, and find entities of a type for
 * which method_31481 is false.
 */
package com.brileria.minecartchain;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_1297;
import net.minecraft.class_1688;
import net.minecraft.class_3218;

import standin.Console;
import standin.Game;

/** A new stand-in game with default settings, driven through its console. */
abstract class GameTestBase {
    final Game game = new Game();
    final Console console = new Console(game);
    final class_3218 world = game.server.method_30002();

    GameTestBase() {
        MinecartChainConfig.requireFuel = false;
        MinecartChainConfig.requireWater = false;
        MinecartChainConfig.layoutMode = true;
    }

    /**
     * Runs the lines in order and joins all their output with newlines, so one string holds the
     * replies of several commands.
     */
    String run(String... lines) {
        List<String> out = new ArrayList<>();
        for (String line : lines) {
            out.addAll(console.run(line));
        }
        return String.join("\n", out);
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
        // The reducer fails on a second match, and orElseThrow fails when there is none.
        return all(type).reduce((a, b) -> { throw new AssertionError("more than one " + type); }).orElseThrow();
    }

    /** The n-th cart in the world, in spawn order. */
    class_1688 cart(int n) {
        return all(class_1688.class).toList().get(n);
    }

    /** Uses the item on the rail at x 64 z and answers the entity it spawned last. */
    @SuppressWarnings("unchecked")
    <T extends class_1297> T place(String item, int x, int z) {
        run("give minecart_chain:" + item, "use " + x + " 64 " + z);
        // Takes the last entry of the world's entity list, so it relies on new entities being
        // appended.
        return (T) world.getEntities().get(world.getEntities().size() - 1);
    }

    static MinecartChainAccess chain(Object cart) {
        return (MinecartChainAccess) cart;
    }
}
