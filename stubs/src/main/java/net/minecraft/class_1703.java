// Stand-in for Minecraft 1.21.1 ScreenHandler: slots, shared properties and stack moves.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    public final int field_7763;
    private final class_3917<?> type;
    public final List<class_3913> properties = new ArrayList<>();
    protected class_1703(class_3917<?> type, int syncId) { this.type = type; field_7763 = syncId; }
    public class_3917<?> method_17358() { if (type == null) throw new UnsupportedOperationException("Unable to construct this menu by type"); return type; }
    /**
     * Stacks are not tracked for syncing here, unlike Minecraft, which records each added slot's
     * stack to send changes to the client.
     */
    protected class_1735 method_7621(class_1735 slot) { slot.field_7874 = field_7761.size(); field_7761.add(slot); return slot; }
    protected void method_17360(class_3913 data) { properties.add(data); }
    protected static void method_17361(class_3913 data, int size) { if (data.method_17389() < size) throw new IllegalArgumentException("Container data count " + data.method_17389() + " is smaller than expected " + size); }
    public class_1735 method_7611(int index) { return field_7761.get(index); }
    public abstract class_1799 method_7601(class_1657 player, int slot);
    public abstract boolean method_7597(class_1657 player);
    /**
     * Empty here; Minecraft gives the stack held on the cursor back to the player or drops it.
     */
    public void method_7595(class_1657 player) {}
    protected void method_7607(class_1657 player, class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5434(i, Integer.MAX_VALUE);
            if (!player.method_31548().method_7394(stack)) player.method_37908().method_8649(new class_1542(player.method_37908(), player.method_23317(), player.method_23318(), player.method_23321(), stack));
        }
    }
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int n = 0; n < end - start && !stack.method_7960(); n++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - n : start + n);
                class_1799 there = slot.method_7677();
                int max = slot.method_7676(stack);
                if (pass == 0 && !there.method_7960() && class_1799.method_31577(there, stack) && there.method_7947() < max) {
                    int k = Math.min(stack.method_7947(), max - there.method_7947());
                    there.method_7933(k); stack.method_7934(k); slot.method_7668(); moved = true;
                } else if (pass == 1 && there.method_7960() && slot.method_7680(stack)) {
                    class_1799 part = stack.method_7972(); part.method_7939(Math.min(stack.method_7947(), max));
                    stack.method_7934(part.method_7947()); slot.method_7673(part); moved = true; break;
                }
            }
        }
        return moved;
    }
}
