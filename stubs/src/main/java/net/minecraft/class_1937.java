// Stand-in for Minecraft 1.21.1 World: block states, entities, and a log of sounds and particles.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class class_1937 {
    public final boolean field_9236;
    protected final Map<class_2338, class_2680> blocks;
    protected final List<class_1297> entities;
    public final List<String> events;
    protected class_1937(boolean isClient, Map<class_2338, class_2680> blocks, List<class_1297> entities, List<String> events) { field_9236 = isClient; this.blocks = blocks; this.entities = entities; this.events = events; }
    public boolean method_8608() { return field_9236; }
    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }
    /**
     * Always returns true, even for an unchanged state; Minecraft returns false then.
     */
    public boolean method_8501(class_2338 pos, class_2680 state) { if (state.method_26215()) blocks.remove(pos); else blocks.put(pos, state); return true; }
    public boolean method_8649(class_1297 entity) { entity.method_22862(); entities.add(entity); return true; }
    public class_1297 method_8469(int id) { for (class_1297 e : entities) if (e.method_5628() == id) return e; return null; }
    public List<class_1297> method_8335(class_1297 except, class_238 box) { return method_8333(except, box, e -> true); }
    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> out = new ArrayList<>();
        for (class_1297 e : entities) if (e != except && !e.method_31481() && e.method_5829().method_994(box) && predicate.test(e)) out.add(e);
        return out;
    }
    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) { events.add(String.format(java.util.Locale.ROOT, "particle %s at %.2f %.2f %.2f", particle, x, y, z)); }
    public void method_8396(class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) { events.add(String.format(java.util.Locale.ROOT, "sound %s at %s pitch %.2f", sound, pos, pitch)); }
    public void method_43128(class_1657 player, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) { method_8396(player, class_2338.method_49637(x, y, z), sound, category, volume, pitch); }
    /**
     * Empty, so game events reach no listeners, unlike Minecraft.
     */
    public void method_43276(class_6880<class_5712> event, class_2338 pos, class_5712.class_7397 emitter) {}
    /**
     * Any non-air block counts as hit, sampled every 0.01 blocks with the side always up;
     * Minecraft traces exact shapes and faces.
     */
    public class_3965 method_17742(class_3959 context) {
        class_243 from = context.start, d = context.end.method_1020(from);
        double len = d.method_1033();
        for (double s = 0; s <= len; s += 0.01) {
            class_243 p = from.method_1019(d.method_1021(s / len));
            class_2338 pos = class_2338.method_49637(p.field_1352, p.field_1351, p.field_1350);
            if (!method_8320(pos).method_26215()) return new class_3965(p, class_2350.field_11036, pos, false);
        }
        return class_3965.method_17778(context.end, class_2350.field_11036, class_2338.method_49637(context.end.field_1352, context.end.field_1351, context.end.field_1350));
    }
}
