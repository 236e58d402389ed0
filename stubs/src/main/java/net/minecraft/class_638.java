// Stand-in for Minecraft 1.21.1 ClientWorld: the client's view of the single-player world.
package net.minecraft;

public class class_638 extends class_1937 {
    private final class_3218 server;
    public class_638(class_3218 server) { super(true, server.blocks, server.entities, server.events); this.server = server; }
    class_746 player;
    public Iterable<class_1297> method_18112() { return entities.stream().map(e -> player != null && e == server.method_8503().player() ? (class_1297) player : e).toList(); }
}
