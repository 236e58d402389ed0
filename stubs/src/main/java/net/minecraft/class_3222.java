// Stand-in for Minecraft 1.21.1 ServerPlayerEntity: opens menus and hands them to the client.
package net.minecraft;

import java.util.OptionalInt;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    private int syncId;
    public class_3222(MinecraftServer server, class_3218 world) { super(world); this.server = server; }
    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        if (field_7512 != null) method_7346();
        syncId = syncId % 100 + 1;
        class_1703 menu = factory.createMenu(syncId, method_31548(), this);
        if (menu == null) return OptionalInt.empty();
        field_7512 = menu;
        // The menu reaches the client through a direct callback rather than an open-screen packet.
        server.menuOpened.accept(menu, factory.method_5476());
        return OptionalInt.of(syncId);
    }
}
