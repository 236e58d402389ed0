/*
 * A storage cart with 27 slots that can be coupled for good to a SteamLocomotiveEntity, kept as
 * that locomotive's UUID and saved in NBT. While the locomotive is loaded, each server tick
 * rebuilds the two-way chain links and the locomotive's tender reference, clears the tender's own
 * velocity and, after the inherited tick, lets the locomotive place it. Breaking a coupled tender
 * passes the break on to the locomotive, and a coupled tender drops and picks differently. A hinge
 * pitch and a hinged flag live in synced entity data, and a wheel angle builds up each tick for
 * interpolated reads.
 */
package com.brileria.minecartchain;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1688;
import net.minecraft.class_1693;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3532;

public class CoalTenderEntity extends class_1693 {
    /**
     * Synced keys registered with defaults 0 and false in method_5693; in this class HINGED is set
     * true only by setPermanentLocomotive.
     */
    private static final class_2940<Float> HINGE_PITCH = class_2945.method_12791(CoalTenderEntity.class, class_2943.field_13320);
    private static final class_2940<Boolean> HINGED = class_2945.method_12791(CoalTenderEntity.class, class_2943.field_13323);
    /**
     * Backing list for the 27 slots that method_5439 reports; method_42273 swaps in a fresh list
     * of the same size rather than emptying this one.
     */
    private class_2371<class_1799> itemStacks = class_2371.method_10213(27, class_1799.field_8037);
    private float wheelRotation;
    private float prevWheelRotation;
    /**
     * Empty means an uncoupled tender; setPermanentLocomotive fills it, and in this class only a
     * saved value that fails to parse sets it back to empty.
     */
    private Optional<UUID> permanentLocomotiveId = Optional.empty();

    public CoalTenderEntity(class_1299<? extends CoalTenderEntity> type, class_1937 level) {
        super(type, level);
        this.wheelRotation = 0.0f;
        this.prevWheelRotation = 0.0f;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(HINGE_PITCH, 0.0f);
        builder.method_56912(HINGED, false);
    }

    public float getHingePitch() {
        return this.field_6011.method_12789(HINGE_PITCH);
    }

    public boolean isHinged() {
        return this.field_6011.method_12789(HINGED);
    }

    /**
     * Writes both the synced value and the entity's own pitch so the two stay equal.
     */
    public void setHingePitch(float pitch) {
        this.field_6011.method_12778(HINGE_PITCH, pitch);
        this.method_36457(pitch);
    }

    /**
     * Blends from the previous tick's angle to the current one: partialTick 0 gives
     * prevWheelRotation and 1 gives wheelRotation.
     */
    public float getWheelRotation(float partialTick) {
        return class_3532.method_16439(partialTick, this.prevWheelRotation, this.wheelRotation);
    }

    public Optional<UUID> getPermanentLocomotiveId() {
        return this.permanentLocomotiveId;
    }

    public boolean hasPermanentLocomotive() {
        return this.permanentLocomotiveId.isPresent();
    }

    /**
     * Coupling also raises the synced HINGED flag, and no method in this class lowers it again.
     */
    public void setPermanentLocomotive(UUID locomotiveId) {
        this.permanentLocomotiveId = Optional.of(locomotiveId);
        this.field_6011.method_12778(HINGED, true);
    }

    public int method_5439() {
        return 27;
    }

    public class_2371<class_1799> method_42278() {
        return this.itemStacks;
    }

    public void method_42273() {
        this.itemStacks = class_2371.method_10213(this.method_5439(), class_1799.field_8037);
    }

    public class_1792 method_7557() {
        // A coupled tender drops class_1802.field_8162 rather than its own item.
        if (this.hasPermanentLocomotive()) {
            return class_1802.field_8162;
        }
        return MinecartChainMod.COAL_TENDER_ITEM;
    }

    public class_1799 method_31480() {
        // A coupled tender picks as the combined locomotive-and-tender item.
        if (this.hasPermanentLocomotive()) {
            return new class_1799(MinecartChainMod.STEAM_LOCOMOTIVE_WITH_TENDER_ITEM);
        }
        return new class_1799(MinecartChainMod.COAL_TENDER_ITEM);
    }

    /**
     * If the linked locomotive is present and not removed, this tender is unlinked, handled and
     * removed first, then the call goes to the locomotive. The return skips super, so the tender is
     * not processed twice. In every other case the normal path runs.
     */
    public void method_7516(class_1282 source) {
        // A tender fixed to a living locomotive is destroyed together with it
        if (this.hasPermanentLocomotive() && this.method_37908() instanceof class_3218 level) {
            UUID locomotiveId = this.permanentLocomotiveId.get();
            // The lookup gives null when the locomotive is not in this server level, which sends
            // the call on to super.
            class_1297 locomotiveEntity = level.method_14190(locomotiveId);
            if (locomotiveEntity instanceof SteamLocomotiveEntity locomotive && !locomotive.method_31481()) {
                // Unlinking and discarding happen before the locomotive call, so this tender is
                // already removed when the locomotive is broken.
                MinecartTrainLogic.unlinkAll(this);
                method_42283(source, level, this);
                this.method_31472();
                locomotive.method_7516(source);
                return;
            }
        }
        super.method_7516(source);
    }

    public void method_5773() {
        // Saved before anything else changes wheelRotation, so getWheelRotation interpolates
        // across exactly this tick's change.
        this.prevWheelRotation = this.wheelRotation;
        // Keep the link between tender and locomotive intact in both directions
        if (this.hasPermanentLocomotive() && this.method_37908() instanceof class_3218 level) {
            UUID locomotiveId = this.permanentLocomotiveId.orElse(null);
            class_1297 locomotiveEntity = locomotiveId != null ? level.method_14190(locomotiveId) : null;
            if (locomotiveEntity instanceof SteamLocomotiveEntity locomotive && !locomotive.method_31481()) {
                MinecartChainAccess access = (MinecartChainAccess) this;
                // Each write happens only when its check fails, so a tick with every link in place
                // changes nothing, while a locomotive that points at a different tender is
                // repointed to this one.
                if (!access.minecartChain$hasLink(locomotiveId)) {
                    access.minecartChain$addLink(locomotiveId);
                }
                MinecartChainAccess locomotiveAccess = (MinecartChainAccess) locomotive;
                if (!locomotiveAccess.minecartChain$hasLink(this.method_5667())) {
                    locomotiveAccess.minecartChain$addLink(this.method_5667());
                }
                if (!locomotive.hasPermanentTender() || locomotive.getPermanentTenderId().filter(id -> id.equals(this.method_5667())).isEmpty()) {
                    locomotive.setPermanentTender(this.method_5667());
                }
            }
        }
        // A coupled tender's own velocity is cleared before the inherited tick so it does not roll
        // by itself; the locomotive sets its place after that tick.
        if (this.hasPermanentLocomotive()) {
            this.method_18799(class_243.field_1353);
        }
        super.method_5773();
        // Skipped while MountedTrackCompat.isMounted reports true, which leaves the position the
        // inherited tick produced.
        if (this.hasPermanentLocomotive() && !MountedTrackCompat.isMounted(this) && this.method_37908() instanceof class_3218 level) {
            UUID locomotiveId = this.permanentLocomotiveId.orElse(null);
            class_1297 locomotiveEntity = locomotiveId != null ? level.method_14190(locomotiveId) : null;
            if (locomotiveEntity instanceof SteamLocomotiveEntity locomotive && !locomotive.method_31481()) {
                locomotive.positionPermanentTender(level);
            }
        }
        // Movement comes from a connected steam locomotive when there is one, so this tender's
        // wheels follow the locomotive's speed.
        SteamLocomotiveEntity steamLocomotive = MinecartTrainLogic.connectedSteamLocomotive(this);
        class_243 movement = steamLocomotive != null
                ? MinecartTrainLogic.horizontalMovement(steamLocomotive)
                : MinecartTrainLogic.horizontalMovement(this);
        double horizontalSpeed = movement.method_1033();
        // Fall back to the actual position change since the last tick
        if (steamLocomotive == null && horizontalSpeed <= 0.0015D) {
            double dx = this.method_23317() - this.field_6038;
            double dz = this.method_23321() - this.field_5989;
            double directSpeed = Math.sqrt(dx * dx + dz * dz);
            // The direct change must be above 0.003, twice the move threshold; a smaller change
            // leaves horizontalSpeed at or below 0.0015 and the wheels still.
            if (directSpeed > 0.003D) {
                horizontalSpeed = directSpeed;
                movement = new class_243(dx, 0.0D, dz);
            }
        }
        if (horizontalSpeed > 0.0015D) {
            float direction;
            if (steamLocomotive != null) {
                // With a locomotive, the sign comes only from its reverser, not from the way the
                // tender faces.
                direction = steamLocomotive.isReverser() ? 1.0f : -1.0f;
            } else {
                double localYaw = Math.toRadians(this.method_36454());
                // Unit vector along the yaw: yaw 0 gives (0, 0, 1) and yaw -90 gives (1, 0, 0);
                // moving along it gives -1, moving against it +1.
                class_243 forward = new class_243(-Math.sin(localYaw), 0.0D, Math.cos(localYaw));
                direction = movement.method_1026(forward) >= 0.0D ? -1.0f : 1.0f;
            }
            // Example: 0.375 blocks moved with direction -1 takes 0.375 / 0.1875 = 2.0 off the
            // angle.
            this.wheelRotation += direction * horizontalSpeed / 0.1875D;
        }
    }

    public class_1703 method_17357(int containerId, class_1661 playerInventory) {
        return class_1707.method_19245(containerId, playerInventory, this);
    }

    public class_2561 method_5476() {
        return class_2561.method_43471("container.minecart_chain.coal_tender");
    }

    /**
     * The clicked position is ignored; both interaction entry points share method_5688.
     */
    public class_1269 method_5664(class_1657 player, class_243 position, class_1268 hand) {
        return this.method_5688(player, hand);
    }

    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        // If the inherited interaction already took an action, its result is returned and the menu
        // is not opened.
        class_1269 interactResult = super.method_5688(player, hand);
        if (interactResult.method_23665()) {
            return interactResult;
        }
        // Without method_21823 the player gets this tender's container menu; with it the pass
        // result lets other handling run.
        if (!player.method_21823()) {
            player.method_17355(this);
            return class_1269.field_5812;
        } else {
            return class_1269.field_5811;
        }
    }

    public class_1688.class_1689 method_7518() {
        return class_1688.class_1689.field_7674;
    }

    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Written only while coupled, so an uncoupled tender saves no PermanentLocomotive key.
        this.permanentLocomotiveId.ifPresent(id -> nbt.method_10582("PermanentLocomotive", id.toString()));
    }

    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        String locomotiveId = nbt.method_10558("PermanentLocomotive");
        // A blank string leaves the state as it is; an unparsable one is caught and clears the
        // coupling, while HINGED keeps its value.
        if (!locomotiveId.isBlank()) {
            try {
                this.setPermanentLocomotive(UUID.fromString(locomotiveId));
            } catch (IllegalArgumentException ignored) {
                this.permanentLocomotiveId = Optional.empty();
            }
        }
    }
}
