// Stand-in for Minecraft 1.21.1 ClientPlayerEntity: the client's copy of the player, following the server's.
package net.minecraft;

public class class_746 extends class_742 {
    private final class_1657 server;
    public class_746(class_638 world, class_1657 server) { super(world); this.server = server; method_33574(server.method_19538()); }
    /**
     * These read the server player directly, whereas Minecraft's client player is kept in step by
     * packets.
     */
    public class_1297 method_5854() { return server.method_5854(); }
    public boolean method_5765() { return server.method_5765(); }
    public boolean method_5715() { return server.method_5715(); }
    public double method_55754() { return server.method_55754(); }
    public class_1661 method_31548() { return server.method_31548(); }
    public void method_5773() { method_33574(server.method_19538()); }
    public void method_5842() { super.method_5842(); }
}
