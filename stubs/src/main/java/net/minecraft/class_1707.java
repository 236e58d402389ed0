// Stand-in for Minecraft 1.21.1 GenericContainerScreenHandler: rows of nine storage slots.
package net.minecraft;

public class class_1707 extends class_1703 {
    private final class_1263 inventory;
    private final int rows;
    public class_1707(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory, int rows) {
        super(type, syncId);
        // Skips Minecraft's check that the inventory has rows times nine slots and its call to
        // open the inventory for the player.
        this.inventory = inventory;
        this.rows = rows;
        for (int i = 0; i < rows * 9; i++) method_7621(new class_1735(inventory, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        for (int i = 0; i < 36; i++) method_7621(new class_1735(playerInventory, (i + 9) % 36, 8 + i % 9 * 18, 31 + rows * 18 + i / 9 * 18 + (i >= 27 ? 4 : 0)));
    }
    public static class_1707 method_19245(int syncId, class_1661 playerInventory, class_1263 inventory) { return new class_1707(class_3917.field_17326, syncId, playerInventory, inventory, 3); }
    public static class_1707 method_19247(int syncId, class_1661 playerInventory, class_1263 inventory) { return new class_1707(class_3917.field_17327, syncId, playerInventory, inventory, 6); }
    public boolean method_7597(class_1657 player) { return inventory.method_5443(player); }
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 stack = slot.method_7677(), copy = stack.method_7972();
        if (!(index < rows * 9 ? method_7616(stack, rows * 9, field_7761.size(), true) : method_7616(stack, 0, rows * 9, false))) return class_1799.field_8037;
        slot.method_7668();
        return copy;
    }
}
