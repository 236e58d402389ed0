/*
 * A 54-slot storage cart whose tick also turns a wheel angle for rendering, driven by a connected
 * steam locomotive's movement when there is one and otherwise by its own movement or position
 * change.
 */
package com.brileria.minecartchain;

import net.minecraft.class_1299;
import net.minecraft.class_1661;
import net.minecraft.class_1688;
import net.minecraft.class_1693;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3532;

public class LongChestMinecartEntity extends class_1693 {
    /**
     * Its size must match method_5439; method_42273 replaces the list with a fresh one of that
     * size.
     */
    private class_2371<class_1799> items = class_2371.method_10213(54, class_1799.field_8037);
    private float wheelRotation;
    private float previousWheelRotation;

    public LongChestMinecartEntity(class_1299<? extends LongChestMinecartEntity> type, class_1937 level) {
        super(type, level);
    }

    public class_1688.class_1689 method_7518() {
        return class_1688.class_1689.field_7678;
    }

    public int method_5439() {
        return 54;
    }

    public class_2371<class_1799> method_42278() {
        return this.items;
    }

    public void method_42273() {
        this.items = class_2371.method_10213(this.method_5439(), class_1799.field_8037);
    }

    public class_1792 method_7557() {
        return MinecartChainMod.LONG_CHEST_MINECART_ITEM;
    }

    public class_1799 method_31480() {
        return new class_1799(this.method_7557());
    }

    public class_1703 method_17357(int id, class_1661 inventory) {
        // Builds the container menu over this cart's 54 slots.
        return class_1707.method_19247(id, inventory, this);
    }

    public class_2561 method_5476() {
        // A custom name wins over the translated default.
        return this.method_16914()
                ? this.method_5797()
                : class_2561.method_43471("container.minecart_chain.long_chest_minecart");
    }

    public float getWheelRotation(float partialTick) {
        return class_3532.method_16439(partialTick, this.previousWheelRotation, this.wheelRotation);
    }

    public void method_5773() {
        // Saved before the inherited tick so that interpolation spans this tick's change.
        this.previousWheelRotation = this.wheelRotation;
        super.method_5773();
        SteamLocomotiveEntity steamLocomotive = MinecartTrainLogic.connectedSteamLocomotive(this);
        class_243 movement = MinecartTrainLogic.horizontalMovement(steamLocomotive != null ? steamLocomotive : this);
        double horizontalSpeed = movement.method_1033();
        // Fall back to the actual position change since the last tick
        if (steamLocomotive == null && horizontalSpeed <= 0.0015D) {
            // Here the position change replaces the movement even when it is smaller, so it alone
            // decides whether the wheels turn.
            movement = new class_243(this.method_23317() - this.field_6038, 0.0D, this.method_23321() - this.field_5989);
            horizontalSpeed = movement.method_1033();
        }
        if (horizontalSpeed > 0.0015D) {
            double localYaw = Math.toRadians(this.method_36454());
            class_243 forward = new class_243(-Math.sin(localYaw), 0.0D, Math.cos(localYaw));
            // When a locomotive is connected its reverser sets the sign; forward is used only
            // without one.
            float direction = steamLocomotive != null
                    ? steamLocomotive.isReverser() ? 1.0f : -1.0f
                    : movement.method_1026(forward) >= 0.0D ? -1.0f : 1.0f;
            // Example: 0.3125 blocks moved changes the angle by 0.3125 / 0.15625 = 2.0, signed by
            // direction.
            this.wheelRotation += direction * horizontalSpeed / 0.15625D;
        }
    }
}
