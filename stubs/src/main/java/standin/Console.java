// Stand-in game console: reads the player's actions and commands from standard input, one a line.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.*;
import net.minecraft.*;

public final class Console {
    private final Game game;
    public Console(Game game) { this.game = game; }

    public static void main(String[] args) throws Exception {
        Console console = new Console(new Game());
        System.out.println("Stand-in game started. Type a command, or 'help'.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try { console.run(line.trim()).forEach(System.out::println); } catch (Exception e) { System.out.println("error: " + e); }
        }
    }

    public List<String> run(String line) {
        List<String> out = new ArrayList<>();
        String[] a = line.split("\\s+");
        class_3222 p = game.server.player();
        class_3218 world = game.server.method_30002();
        switch (a[0]) {
            case "help" -> out.add("verbs: /<command>, op, rail, block, look, tp, give, name, creative, use, interact, break, key, rightclick, tick, entities, slot, quick, screen, click, close, hud, render, perspective, reload, txrx");
            case "op" -> game.server.permissionLevel = Integer.parseInt(a[1]);
            case "rail" -> world.method_8501(pos(a, 1), class_2246.field_10167.method_9564().method_11657(class_2442.field_11369, Arrays.stream(class_2768.values()).filter(s -> s.toString().equals(a[4])).findFirst().orElseThrow()));
            case "block" -> { if (a.length > 4) world.method_8501(pos(a, 1), class_7923.field_41175.method_17966(class_2960.method_60654(a[4])).orElseThrow().method_9564()); else out.add(world.method_8320(pos(a, 1)).toString()); }
            case "look" -> { for (class_1309 e : List.of(p, game.client.field_1724)) { e.method_36456(Float.parseFloat(a[1])); e.method_36457(Float.parseFloat(a[2])); e.method_5847(e.method_36454()); e.method_5636(e.method_36454()); e.method_22862(); } }
            case "tp" -> { p.method_5848(); p.method_5814(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3])); }
            case "give" -> { p.method_31548().method_5447(p.method_31548().field_7545, new class_1799(item(a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 1)); out.add("holding " + p.method_6047()); }
            case "name" -> p.method_6047().method_57379(class_9334.field_49631, class_2561.method_43470(line.substring(5)));
            case "creative" -> p.method_31549().field_7477 = a[1].equals("on");
            case "use" -> {
                class_2338 pos = pos(a, 1);
                // The game picks this hit by raycasting from the player's view and tries the
                // block's own use first, but here the hit is always the top-face centre of the
                // named block and only the held item acts.
                class_3965 hit = new class_3965(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5), class_2350.field_11036, pos, false);
                class_1269 r = p.method_6047().method_7960() ? class_1269.field_5811 : p.method_6047().method_7909().method_7884(new class_1838(p, class_1268.field_5808, hit));
                out.add(r + ", holding " + p.method_6047());
            }
            case "interact" -> {
                class_1297 e = entity(a[1]);
                boolean sneak = List.of(a).contains("sneak"), was = p.method_5715();
                int at = List.of(a).indexOf("at");
                // Sneaking is forced on for this interaction when "sneak" is given and restored
                // afterwards, whereas in the game it follows the held key.
                p.method_5660(sneak || was);
                class_1269 r = class_1269.field_5811;
                // As in the game, the at-point interaction runs first and the plain one only if
                // that is not accepted, but here the at form runs only when "at" is given, and it
                // acts on the server entity with no client or packets between.
                if (at > 0) r = e.method_5664(p, new class_243(Double.parseDouble(a[at + 1]), Double.parseDouble(a[at + 2]), Double.parseDouble(a[at + 3])), class_1268.field_5808);
                if (!r.method_23665()) r = e.method_5688(p, class_1268.field_5808);
                p.method_5660(was);
                out.add(r + (p.method_5854() != null ? ", riding #" + p.method_5854().method_5628() : "") + (p.field_7512 != null ? ", menu open" : ""));
            }
            case "break" -> out.add(entity(a[1]).method_5643(new class_1282(p), 1.0F) ? "broken" : "not broken");
            case "key" -> {
                class_304 key = key(a[1]);
                switch (a[2]) {
                    case "down" -> { key.method_23481(true); key.field_1661++; if (a[1].equals("sneak")) p.method_5660(true); }
                    case "up" -> { key.method_23481(false); if (a[1].equals("sneak")) p.method_5660(false); }
                    default -> { key.method_23481(true); key.field_1661++; game.tick(1); key.method_23481(false); game.tick(1); }
                }
            }
            case "rightclick" -> { key("use").field_1661++; game.tick(1); }
            case "tick" -> game.tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
            case "entities" -> { for (class_1297 e : world.getEntities()) if (!e.method_31481()) out.add(describe(e)); }
            case "slot" -> {
                class_1735 slot = menu().method_7611(Integer.parseInt(a[1]));
                class_1799 stack = new class_1799(item(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 1), there = slot.method_7677();
                if (!slot.method_7680(stack)) { out.add("refused"); break; }
                if (class_1799.method_31577(there, stack)) stack.method_7939(Math.min(slot.method_7676(stack), stack.method_7947() + there.method_7947()));
                else if (!there.method_7960()) { out.add("took " + there); p.method_31548().method_7394(there); }
                slot.method_7673(stack); out.add("slot " + a[1] + ": " + slot.method_7677());
            }
            case "quick" -> out.add("moved " + menu().method_7601(p, Integer.parseInt(a[1])));
            case "screen" -> { game.client.tick(); out.add(game.client.field_1755 == null ? "no screen" : game.client.field_1755.getClass().getSimpleName() + " \"" + game.client.field_1755.method_25440().getString() + "\""); out.addAll(game.client.renderScreen()); }
            case "click" -> { out.add("clicked: " + game.client.field_1755.method_25402(Double.parseDouble(a[1]), Double.parseDouble(a[2]), 0)); game.tick(1); }
            case "close" -> game.client.method_1507(null);
            case "hud" -> out.addAll(game.client.renderHud());
            case "render" -> out.addAll(game.client.renderEntities());
            case "perspective" -> game.client.field_1690.method_31043(a[1].equals("first") ? class_5498.field_26664 : class_5498.field_26665);
            case "reload" -> out.add(reload(world) + " entities reloaded");
            case "txrx" -> {
                try { Class<?> c = Class.forName("com.brileria.peterwolfstxrx.network.RedstoneChannelManager"); Object m = c.getMethod("get").invoke(null); c.getMethod("setChannelPower", int.class, int.class).invoke(m, Integer.parseInt(a[1]), Integer.parseInt(a[2])); out.add("channel " + a[1] + " power " + c.getMethod("getChannelPower", int.class).invoke(m, Integer.parseInt(a[1]))); }
                catch (ClassNotFoundException e) { out.add("TxRx is not installed"); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
            }
            default -> {
                if (!line.startsWith("/")) { out.add("unknown verb " + a[0]); break; }
                // The game sends a typed command from the client in a packet, but here the line
                // goes straight to the server's dispatcher with the player as source, and each
                // reply is collected.
                game.server.command(line, t -> out.add(t.getString()));
            }
        }
        out.addAll(world.events);
        world.events.clear();
        return out;
    }

    private class_1703 menu() { if (game.client.serverMenu() == null) throw new IllegalStateException("no menu open"); return game.client.serverMenu(); }
    private static class_2338 pos(String[] a, int i) { return new class_2338(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2])); }
    private class_1297 entity(String n) { class_1297 e = game.server.method_30002().method_8469(Integer.parseInt(n.replace("#", ""))); if (e == null) throw new IllegalArgumentException("no entity #" + n); return e; }
    private static class_1792 item(String id) {
        return class_7923.field_41178.method_17966(class_2960.method_60654(id)).or(() -> class_7923.field_41178.method_10235().stream().filter(i -> i.method_12832().equals(id)).findFirst().map(class_7923.field_41178::method_10223))
            .orElseThrow(() -> new IllegalArgumentException("unknown item " + id));
    }
    private class_304 key(String name) {
        String id = switch (name) { case "forward", "back", "left", "right", "jump", "sneak", "use" -> "key." + name; default -> "key.minecart_chain." + name; };
        return Arrays.stream(game.client.field_1690.field_1839).filter(k -> k.method_1431().equals(id)).findFirst().orElseThrow(() -> new IllegalArgumentException("unknown key " + name));
    }
    private int reload(class_3218 world) {
        class_1297 riding = game.server.player().method_5854();
        List<class_1297> old = new ArrayList<>(world.getEntities());
        old.removeIf(e -> e instanceof class_1657);
        Map<UUID, class_1297> loaded = new LinkedHashMap<>();
        for (class_1297 e : old) {
            class_2487 nbt = e.method_5647(new class_2487());
            e.method_31472();
            world.getEntities().remove(e);
            class_1297 n = e.method_5864().method_5883(world);
            n.method_5651(nbt);
            loaded.put(n.method_5667(), n);
        }
        loaded.values().forEach(world::method_8649);
        if (riding != null) game.server.player().method_5804(loaded.get(riding.method_5667()));
        return old.size();
    }
    static String describe(class_1297 e) {
        StringBuilder b = new StringBuilder(String.format(Locale.ROOT, "#%d %s pos %s vel %s yaw %.2f pitch %.2f", e.method_5628(), e.method_5864(), e.method_19538(), e.method_18798(), e.method_36454(), e.method_36455()));
        if (e.method_16914()) b.append(" name \"").append(e.method_5797().getString()).append('"');
        if (e instanceof class_1542 item) b.append(" item ").append(item.method_6983());
        if (e.method_5854() != null) b.append(" riding #").append(e.method_5854().method_5628());
        TreeMap<String, Object> flags = new TreeMap<>();
        for (Method m : e.getClass().getMethods()) {
            String pkg = m.getDeclaringClass().getPackageName();
            if (m.getParameterCount() > 0 || !m.getName().matches("minecartChain\\$(get|is|has).*") && (pkg.startsWith("net.minecraft") || pkg.startsWith("java") || !m.getName().matches("(get|is|has).*"))) continue;
            try { Object v = m.invoke(e); if (v instanceof Optional<?> o) v = o.map(x -> game(x)).orElse(null); if (v != null && !v.equals(false) && !(v instanceof Number n && n.doubleValue() == 0)) flags.put(m.getName().replaceAll("minecartChain\\$|get", ""), v); } catch (Exception ignored) {}
        }
        if (!flags.isEmpty()) b.append(' ').append(flags);
        return b.toString();
    }
    private static Object game(Object x) { return x instanceof UUID u ? u.toString().substring(0, 8) : x; }
}
