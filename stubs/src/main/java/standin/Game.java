// Stand-in single-player game: one server world and its client, ticked together.
package standin;

import net.fabricmc.loader.impl.FabricAgent;
import net.minecraft.class_310;
import net.minecraft.server.MinecraftServer;

public final class Game {
    public final MinecraftServer server;
    public final class_310 client;
    public Game() {
        FabricAgent.assertNoErrors();
        server = new MinecraftServer();
        client = new class_310(server);
    }
    public void tick(int ticks) { for (int i = 0; i < ticks; i++) { server.tick(); client.tick(); } }
}
