/*
 * A long minecart that drops and picks as LONG_MINECART_ITEM and keeps a wheel angle for
 * rendering, advanced each tick from a connected steam locomotive's movement or, without one, from
 * its own movement or position change.
 */
package com.brileria.minecartchain;

import net.minecraft.class_1299;
import net.minecraft.class_1688;
import net.minecraft.class_1695;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3532;

public class LongMinecartEntity extends class_1695 {
    private float wheelRotation;
    private float previousWheelRotation;

    public LongMinecartEntity(class_1299<? extends LongMinecartEntity> type, class_1937 level) {
        super(type, level);
    }

    public float getWheelRotation(float partialTick) {
        return class_3532.method_16439(partialTick, this.previousWheelRotation, this.wheelRotation);
    }

    public void method_5773() {
        // Saved before the inherited tick so getWheelRotation interpolates from the last tick's
        // angle.
        this.previousWheelRotation = this.wheelRotation;
        super.method_5773();
        SteamLocomotiveEntity steamLocomotive = MinecartTrainLogic.connectedSteamLocomotive(this);
        class_243 movement = steamLocomotive != null
                ? MinecartTrainLogic.horizontalMovement(steamLocomotive)
                : MinecartTrainLogic.horizontalMovement(this);
        double horizontalSpeed = movement.method_1033();
        // Fall back to the actual position change since the last tick
        if (steamLocomotive == null && horizontalSpeed <= 0.0015D) {
            double dx = this.method_23317() - this.field_6038;
            double dz = this.method_23321() - this.field_5989;
            // The position change always replaces the speed here, even when smaller, so a cart
            // whose movement reads as stopped still turns once it has moved more than 0.0015.
            horizontalSpeed = Math.sqrt(dx * dx + dz * dz);
            movement = new class_243(dx, 0.0D, dz);
        }
        if (horizontalSpeed > 0.0015D) {
            float direction;
            if (steamLocomotive != null) {
                // With a locomotive, only its reverser sets the sign.
                direction = steamLocomotive.isReverser() ? 1.0f : -1.0f;
            } else {
                double localYaw = Math.toRadians(this.method_36454());
                class_243 forward = new class_243(-Math.sin(localYaw), 0.0D, Math.cos(localYaw));
                direction = movement.method_1026(forward) >= 0.0D ? -1.0f : 1.0f;
            }
            // Example: 0.3125 blocks moved changes the angle by 2.0, added as +2.0 when moving
            // against the yaw's forward vector.
            this.wheelRotation += direction * horizontalSpeed / 0.15625D;
        }
    }

    public class_1688.class_1689 method_7518() {
        return class_1688.class_1689.field_7674;
    }

    public class_1792 method_7557() {
        return MinecartChainMod.LONG_MINECART_ITEM;
    }

    public class_1799 method_31480() {
        return new class_1799(MinecartChainMod.LONG_MINECART_ITEM);
    }
}
