// Stand-in for Minecraft 1.21.1 MinecraftServer: the single-player server with its world, player and commands.
package net.minecraft.server;

import java.util.function.BiConsumer;
import net.minecraft.*;

public class MinecraftServer {
    /**
     * Minecraft's server has no static global getter like this.
     */
    private static MinecraftServer instance;
    private final class_3218 world = new class_3218(this);
    private final class_3222 player;
    private final class_2170 commands = new class_2170(null);
    public int permissionLevel = 4;
    public BiConsumer<class_1703, class_2561> menuOpened = (menu, title) -> {};
    public MinecraftServer() {
        instance = this;
        player = new class_3222(this, world);
        player.method_5814(0.5, 65, 0.5);
        world.method_8649(player);
    }
    public static MinecraftServer get() { return instance; }
    public class_3218 method_30002() { return world; }
    public class_3222 player() { return player; }
    public void command(String line, java.util.function.Consumer<class_2561> output) { commands.method_44252(new class_2168(player, permissionLevel, output), line); }
    public void tick() { world.method_18765(); }
}
