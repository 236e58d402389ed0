// Stand-in for Minecraft 1.21.1 MinecraftClient: the client of the single-player game, its tick, HUD, screens and rendering.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;
    private final MinecraftServer server;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public class_746 field_1724;
    public class_437 field_1755;
    public class_239 field_1765;
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757();
    private final class_1041 window = new class_1041();
    /**
     * The tick delta is always 1.0 here, where Minecraft gives the fraction of a tick that has
     * passed.
     */
    private final class_9779 tickCounter = ignoreFreeze -> 1.0F;
    private class_898 dispatcher;
    private class_1703 serverMenu;
    public class_310(MinecraftServer server) {
        instance = this;
        this.server = server;
        field_1687 = new class_638(server.method_30002());
        field_1724 = new class_746(field_1687, server.player());
        field_1687.player = field_1724;
        server.menuOpened = this::openMenu;
    }
    public static class_310 method_1551() { return instance; }
    public boolean method_1569() { return true; }
    public class_1041 method_22683() { return window; }
    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        if (screen == null && serverMenu != null) { server.player().method_7346(); serverMenu = null; }
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }
    private void openMenu(class_1703 menu, class_2561 title) { serverMenu = menu; class_3929.method_17541(menu.method_17358(), this, menu.field_7763, title); }
    public void tick() {
        class_3222 p = server.player();
        if (field_1724.method_5765()) field_1724.method_5842(); else field_1724.method_5773();
        p.method_36456(field_1724.method_36454()); p.method_36457(field_1724.method_36455()); p.method_5847(field_1724.method_5791()); p.method_5636(field_1724.field_6283);
        field_1773.method_19418().method_19321(field_1724);
        class_243 eye = field_1724.method_33571();
        field_1765 = field_1687.method_17742(new class_3959(eye, eye.method_1019(field_1724.method_5720().method_1021(p.method_55754())), class_3959.class_3960.field_17559, class_3959.class_242.field_1348, field_1724));
        method_1508();
        // Menu properties and slot contents are copied straight from the server menu each tick,
        // instead of arriving as network packets.
        if (serverMenu != null && field_1755 instanceof class_465<?> screen) {
            if (p.field_7512 != serverMenu) method_1507(null);
            else {
                class_1703 menu = screen.method_17577();
                for (int i = 0; i < menu.properties.size(); i++) for (int j = 0; j < menu.properties.get(i).method_17389(); j++) menu.properties.get(i).method_17391(j, serverMenu.properties.get(i).method_17390(j));
                for (int i = 0; i < menu.field_7761.size(); i++) { class_1735 s = menu.field_7761.get(i); if (s.field_7871 != serverMenu.field_7761.get(i).field_7871) s.field_7871.method_5447(s.field_7875, serverMenu.field_7761.get(i).method_7677().method_7972()); }
            }
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
    private void method_1508() { while (field_1690.field_1904.method_1436()) method_1583(); }
    /**
     * Only a block hit with the main hand is handled, unlike Minecraft, which also tries entity
     * hits, the off hand and item use in the air.
     */
    private void method_1583() {
        if (!(field_1765 instanceof class_3965 hit) || hit.method_17783() != class_239.class_240.field_1332) return;
        class_3222 p = server.player();
        if (server.method_30002().method_8320(hit.method_17777()).method_55781(server.method_30002(), p, hit).method_23665()) return;
        if (!p.method_6047().method_7960()) p.method_6047().method_7909().method_7884(new class_1838(p, class_1268.field_5808, hit));
    }
    public class_1703 serverMenu() { return serverMenu; }
    public List<String> renderHud() { class_332 context = new class_332(); HudRenderCallback.EVENT.invoker().onHudRender(context, tickCounter); return context.drawn; }
    public List<String> renderScreen() { class_332 context = new class_332(); if (field_1755 != null) field_1755.method_25394(context, 0, 0, 1.0F); return context.drawn; }
    public List<String> renderEntities() {
        if (dispatcher == null) dispatcher = new class_898();
        List<String> out = new ArrayList<>();
        class_243 cam = field_1773.method_19418().method_19326();
        for (class_1297 e : field_1687.method_18112()) {
            if (!dispatcher.method_3950(e, new class_4604(), cam.field_1352, cam.field_1351, cam.field_1350)) continue;
            class_4597.class_4598 buffers = new class_4597.class_4598();
            class_4587 matrices = new class_4587();
            dispatcher.method_3954(e, e.method_23317() - cam.field_1352, e.method_23318() - cam.field_1351, e.method_23321() - cam.field_1350, e.method_36454(), 1.0F, matrices, buffers, 15728880);
            out.add("#" + e.method_5628() + " " + e.method_5864() + " (" + matrices.pushes + " pushes, " + matrices.pops + " pops)");
            buffers.drawn.forEach(d -> out.add("  " + d));
        }
        return out;
    }
}
