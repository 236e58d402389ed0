// Stand-in for Minecraft 1.21.1 Entity: position, motion, rotation, riding, tracked data and NBT.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class class_1297 implements class_9221, class_1275 {
    private static int nextId;
    private final class_1299<?> type;
    private class_1937 world;
    protected final class_2945 field_6011;
    private final int id = ++nextId;
    private UUID uuid = UUID.randomUUID();
    private class_243 pos = class_243.field_1353, velocity = class_243.field_1353;
    private float yaw, pitch, headYaw;
    public float field_5982, field_6004;
    public double field_6014, field_6036, field_5969, field_6038, field_5971, field_5989;
    public int field_6012;
    private boolean removed, sneaking;
    private class_1297 vehicle;
    private final List<class_1297> passengers = new ArrayList<>();
    private class_2561 customName;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        field_6011 = builder.method_56914();
    }
    protected abstract void method_5693(class_2945.class_9222 builder);
    protected abstract void method_5652(class_2487 nbt);
    protected abstract void method_5749(class_2487 nbt);
    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return world; }
    public class_2945 method_5841() { return field_6011; }
    public int method_5628() { return id; }
    public UUID method_5667() { return uuid; }
    public final double method_23317() { return pos.field_1352; }
    public final double method_23318() { return pos.field_1351; }
    public final double method_23321() { return pos.field_1350; }
    public final class_243 method_19538() { return pos; }
    public class_2338 method_24515() { return class_2338.method_49637(pos.field_1352, pos.field_1351, pos.field_1350); }
    public final void method_23327(double x, double y, double z) { pos = new class_243(x, y, z); }
    public void method_5814(double x, double y, double z) { method_23327(x, y, z); }
    public void method_33574(class_243 p) { method_5814(p.field_1352, p.field_1351, p.field_1350); }
    public void method_22862() { field_6014 = field_6038 = pos.field_1352; field_6036 = field_5971 = pos.field_1351; field_5969 = field_5989 = pos.field_1350; field_5982 = yaw; field_6004 = pitch; }
    public class_243 method_30950(float delta) { return new class_243(class_3532.method_16436(delta, field_6014, pos.field_1352), class_3532.method_16436(delta, field_6036, pos.field_1351), class_3532.method_16436(delta, field_5969, pos.field_1350)); }
    public final class_238 method_5829() { float w = type.width / 2; return new class_238(pos.field_1352 - w, pos.field_1351, pos.field_1350 - w, pos.field_1352 + w, pos.field_1351 + type.height, pos.field_1350 + w); }
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 v) { velocity = v; }
    public void method_18800(double x, double y, double z) { method_18799(new class_243(x, y, z)); }
    /**
     * Moves straight by the vector with no collision checks, unlike Minecraft, which clips
     * movement against blocks and entities.
     */
    public void method_5784(class_1313 movementType, class_243 movement) { method_5814(pos.field_1352 + movement.field_1352, pos.field_1351 + movement.field_1351, pos.field_1350 + movement.field_1350); }
    /**
     * Computed here from whether the block below is air; Minecraft keeps a flag that is set while
     * moving.
     */
    public boolean method_24828() { return !world.method_8320(method_24515().method_10074()).method_26215(); }
    public float method_36454() { return yaw; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public float method_36455() { return pitch; }
    public void method_36457(float pitch) { this.pitch = pitch; }
    public float method_5705(float delta) { return delta == 1.0F ? yaw : class_3532.method_16439(delta, field_5982, yaw); }
    public float method_5695(float delta) { return delta == 1.0F ? pitch : class_3532.method_16439(delta, field_6004, pitch); }
    public float method_5791() { return headYaw; }
    public void method_5847(float headYaw) { this.headYaw = headYaw; }
    public void method_5636(float bodyYaw) {}
    public class_243 method_5720() { double p = Math.toRadians(pitch), y = Math.toRadians(-yaw); return new class_243(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p)); }
    /**
     * Fixed at 0.9 of the type height here; Minecraft uses the type's eye height, which defaults
     * to 0.85 of it.
     */
    public final class_243 method_33571() { return pos.method_1031(0, type.height * 0.9, 0); }
    public double method_5858(class_1297 other) { return pos.method_1025(other.pos); }
    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
    public void method_5773() {}
    public void method_5842() { method_18799(class_243.field_1353); method_5773(); if (vehicle != null) vehicle.method_5865(this); }
    public final void method_5865(class_1297 passenger) { method_5865(passenger, class_1297::method_5814); }
    /**
     * Passengers sit at half the vehicle's height here rather than at Minecraft's passenger
     * attachment points.
     */
    protected void method_5865(class_1297 passenger, class_4738 updater) { if (method_5626(passenger)) updater.accept(passenger, pos.field_1352, pos.field_1351 + type.height * 0.5, pos.field_1350); }
    public List<class_1297> method_5685() { return List.copyOf(passengers); }
    public boolean method_5782() { return !passengers.isEmpty(); }
    public boolean method_5626(class_1297 e) { return passengers.contains(e); }
    public boolean method_5765() { return vehicle != null; }
    public class_1297 method_5854() { return vehicle; }
    protected boolean method_5818(class_1297 passenger) { return passengers.isEmpty(); }
    /**
     * Lacks Minecraft's refusal of a mount that is already riding this entity, directly or through
     * a chain.
     */
    public boolean method_5804(class_1297 entity) {
        if (entity == vehicle || !entity.method_5818(this)) return false;
        method_5848();
        vehicle = entity;
        entity.passengers.add(this);
        entity.method_5865(this);
        return true;
    }
    public void method_5848() { if (vehicle != null) { vehicle.passengers.remove(this); vehicle = null; } }
    public void method_5772() { for (class_1297 p : method_5685()) p.method_5848(); }
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; }
    public class_1269 method_5664(class_1657 player, class_243 hitPos, class_1268 hand) { return class_1269.field_5811; }
    public boolean method_5643(class_1282 source, float amount) { return false; }
    public class_1799 method_31480() { return null; }
    public void method_31472() { removed = true; method_5772(); method_5848(); }
    public void method_5768() { method_31472(); }
    public boolean method_31481() { return removed; }
    public boolean method_5805() { return !removed; }
    public class_2561 method_5797() { return customName; }
    public void method_5665(class_2561 name) { customName = name; }
    public boolean method_16914() { return customName != null; }
    /**
     * Uses its own X, Y, Z, VX, VY, VZ, Yaw and Pitch keys and stores the custom name as plain
     * text, where Minecraft writes Pos, Motion and Rotation lists and the name as serialized JSON
     * text.
     */
    public class_2487 method_5647(class_2487 nbt) {
        nbt.method_10549("X", pos.field_1352); nbt.method_10549("Y", pos.field_1351); nbt.method_10549("Z", pos.field_1350);
        nbt.method_10549("VX", velocity.field_1352); nbt.method_10549("VY", velocity.field_1351); nbt.method_10549("VZ", velocity.field_1350);
        nbt.method_10548("Yaw", yaw); nbt.method_10548("Pitch", pitch);
        nbt.method_25927("UUID", uuid);
        if (customName != null) nbt.method_10582("CustomName", customName.getString());
        method_5652(nbt);
        return nbt;
    }
    public void method_5651(class_2487 nbt) {
        method_5814(nbt.method_10574("X"), nbt.method_10574("Y"), nbt.method_10574("Z"));
        method_18800(nbt.method_10574("VX"), nbt.method_10574("VY"), nbt.method_10574("VZ"));
        method_36456(nbt.method_10583("Yaw")); method_36457(nbt.method_10583("Pitch")); method_5847(yaw); method_22862();
        uuid = nbt.method_25926("UUID");
        if (nbt.method_10545("CustomName")) customName = class_2561.method_43470(nbt.method_10558("CustomName"));
        method_5749(nbt);
    }
    @FunctionalInterface
    public interface class_4738 { void accept(class_1297 entity, double x, double y, double z); }
}
