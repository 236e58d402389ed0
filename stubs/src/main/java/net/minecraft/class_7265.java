// Stand-in for Minecraft 1.21.1 VehicleInventory: a vehicle's item list, its menu and its drops.
package net.minecraft;

public interface class_7265 extends class_1263, class_3908 {
    class_2371<class_1799> method_42278();
    void method_42273();
    default class_1269 method_42284(class_1657 player) { player.method_17355(this); return class_1269.field_5812; }
    default void method_42283(class_1282 source, class_1937 world, class_1297 vehicle) {
        for (class_1799 stack : method_42278()) if (!stack.method_7960()) world.method_8649(new class_1542(world, vehicle.method_23317(), vehicle.method_23318(), vehicle.method_23321(), stack.method_7972()));
        method_42278().clear();
    }
}
