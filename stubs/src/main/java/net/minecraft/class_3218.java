// Stand-in for Minecraft 1.21.1 ServerWorld: ticks its entities, riders after their vehicles.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    public class_3218(MinecraftServer server) { super(false, new HashMap<>(), new ArrayList<>(), new ArrayList<>()); this.server = server; }
    public MinecraftServer method_8503() { return server; }
    public List<class_1297> getEntities() { return entities; }
    public class_1297 method_14190(UUID uuid) { for (class_1297 e : entities) if (e.method_5667().equals(uuid) && !e.method_31481()) return e; return null; }
    /**
     * Records a line and returns count, unlike Minecraft, which sends packets to nearby players
     * and returns how many received them.
     */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        events.add(String.format(java.util.Locale.ROOT, "particles %s x%d at %.2f %.2f %.2f", particle, count, x, y, z));
        return count;
    }
    public void method_18765() {
        for (class_1297 e : List.copyOf(entities)) if (!e.method_31481() && !e.method_5765()) tick(e, false);
        entities.removeIf(class_1297::method_31481);
    }
    private void tick(class_1297 e, boolean riding) {
        e.method_22862();
        e.field_6012++;
        if (riding) e.method_5842(); else e.method_5773();
        for (class_1297 p : e.method_5685()) if (!p.method_31481()) tick(p, true);
    }
}
