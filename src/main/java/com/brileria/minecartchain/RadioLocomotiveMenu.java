/*
 * Backs the screen for a radio-controlled locomotive minecart. Two input slots take cooking fuel
 * and water buckets, and a fourteen-entry data block mirrors the locomotive's channels, received
 * power, direction, fuel, water and link state. open builds the menu around a live locomotive, and
 * createData then reads and writes that entity on each call; the three-argument constructor has no
 * locomotive and only a plain array of values. Setting a stack in either input slot runs
 * tryConsumeInputs, which feeds the locomotive and shrinks or replaces the input. handleSetJumper
 * changes one channel bit on the entity, while setBitLocally makes the same change through the
 * data block.
 */
package com.brileria.minecartchain;

import java.util.function.Supplier;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1688;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3913;
import net.minecraft.class_3917;
import net.minecraft.class_3919;
import net.minecraft.class_747;

public class RadioLocomotiveMenu extends class_1703 {
    /**
     * Indices into the data block. The getter switch in createData handles ids 0 to 13, and
     * DATA_COUNT (14) is both the size checked in the constructor and what method_17389 reports,
     * so a new entry needs an index, a switch case and a larger DATA_COUNT.
     */
    public static final int DATA_THROTTLE_CH = 0;
    public static final int DATA_REVERSE_CH = 1;
    public static final int DATA_THROTTLE_PWR = 2;
    public static final int DATA_REVERSE_PWR = 3;
    public static final int DATA_IS_REVERSED = 4;
    public static final int DATA_IS_STOPPED = 5;
    public static final int DATA_REVERSE_PENDING = 6;
    public static final int DATA_FUEL = 7;
    public static final int DATA_MAX_FUEL = 8;
    public static final int DATA_WATER = 9;
    public static final int DATA_MAX_WATER = 10;
    public static final int DATA_LAYOUT_MODE = 11;
    public static final int DATA_LINK_COUNT = 12;
    public static final int DATA_IS_ARMED = 13;
    public static final int DATA_COUNT = 14;

    /**
     * Squared to 64.0 in method_7597, because it is compared there with a squared distance.
     */
    private static final double MAX_INTERACTION_DISTANCE = 8.0D;

    private final class_1688 locomotive;
    private final class_3913 data;
    /**
     * A container of two slots owned by this menu alone: index 0 holds fuel and index 1 holds a
     * water bucket. Because it belongs to no block or entity, method_7595 hands its contents back
     * when the menu closes.
     */
    private final class_1263 inputContainer = new class_1277(2);
    private final class_1937 level;

    /**
     * Has no locomotive and a plain data block of DATA_COUNT values. For such a menu,
     * tryConsumeInputs and handleSetJumper return at once and method_7597 stays true.
     */
    public RadioLocomotiveMenu(class_3917<?> type, int containerId, class_1661 playerInventory) {
        this(type, containerId, playerInventory, null, new class_3919(DATA_COUNT));
    }

    /**
     * Used by open; every read of the data block goes straight to the given locomotive.
     */
    public RadioLocomotiveMenu(class_3917<?> type, int containerId, class_1661 playerInventory, class_1688 locomotive) {
        this(type, containerId, playerInventory, locomotive, createData(locomotive));
    }

    private RadioLocomotiveMenu(class_3917<?> type, int containerId, class_1661 playerInventory, class_1688 locomotive, class_3913 data) {
        super(type, containerId);
        // Validates the data block against DATA_COUNT before it is stored and registered.
        method_17361(data, DATA_COUNT);
        this.locomotive = locomotive;
        this.data = data;
        // The level comes from the inventory's player, so the fuel slot's filter still works when
        // locomotive is null.
        this.level = playerInventory.field_7546.method_37908();
        // The two input slots are added before any others, so they become menu slots 0 and 1;
        // tryConsumeInputs and method_7601 index field_7761 by those numbers. This one admits only
        // stacks that MinecartLocomotiveResources.isCookingFuel approves for this level.
        this.method_7621(new class_1735(this.inputContainer, 0, 68, 100) {
            @Override
            public boolean method_7680(final class_1799 stack) {
                return MinecartLocomotiveResources.isCookingFuel(RadioLocomotiveMenu.this.level, stack);
            }

            @Override
            public void method_7673(final class_1799 stack) {
                // The super call stores the stack first, so tryConsumeInputs finds it in the slot.
                super.method_7673(stack);
                RadioLocomotiveMenu.this.tryConsumeInputs();
            }
        });
        // Menu slot 1 admits only field_8705 and, like the fuel slot, feeds the locomotive as soon
        // as it is set.
        this.method_7621(new class_1735(this.inputContainer, 1, 92, 100) {
            @Override
            public boolean method_7680(final class_1799 stack) {
                return stack.method_31574(class_1802.field_8705);
            }

            @Override
            public void method_7673(final class_1799 stack) {
                super.method_7673(stack);
                RadioLocomotiveMenu.this.tryConsumeInputs();
            }
        });
        // The player's 36 slots follow as menu slots 2 to 37, laid out from x 28, y 132.
        this.addStandardInventorySlots(playerInventory, 28, 132);

        // Registers the data block so its values are synchronised to the other side's copy of this
        // menu.
        this.method_17360(data);
    }

    /**
     * MinecartChainMod.RADIO_LOCOMOTIVE_MENU may hold either a Supplier of the menu type or the
     * type itself. A Supplier is unwrapped with get(); any other value is cast directly.
     */
    private static class_3917<RadioLocomotiveMenu> resolveMenuType() {
        final Object type = MinecartChainMod.RADIO_LOCOMOTIVE_MENU;
        if (type instanceof Supplier<?> supplier) {
            @SuppressWarnings("unchecked")
            final class_3917<RadioLocomotiveMenu> resolved = (class_3917<RadioLocomotiveMenu>) supplier.get();
            return resolved;
        }
        @SuppressWarnings("unchecked")
        final class_3917<RadioLocomotiveMenu> resolved = (class_3917<RadioLocomotiveMenu>) type;
        return resolved;
    }

    public static void open(final class_3222 player, final class_1688 locomotive) {
        // The title is a translation key, which method_43471 turns into a translatable text
        // component.
        open(player, locomotive, resolveMenuType(), "container.minecart_chain.radio_locomotive");
    }

    public static void open(final class_3222 player, final class_1688 locomotive, final class_3917<?> type, final String title) {
        // The factory ignores its third argument and builds the locomotive-backed menu for the
        // container id it receives.
        player.method_17355(new class_747(
            (containerId, playerInventory, ignored) -> new RadioLocomotiveMenu(type, containerId, playerInventory, locomotive),
            class_2561.method_43471(title)
        ));
    }

    /**
     * Does nothing without a locomotive or when the locomotive's level reports method_8608, so
     * items are consumed on one side only. One call uses at most one fuel item and one water
     * bucket.
     */
    public void tryConsumeInputs() {
        if (this.locomotive == null || this.locomotive.method_37908().method_8608()) {
            return;
        }

        // Only one fuel item is used per call, and only when minecartChain$addLocomotiveFuel
        // reports a positive amount. For example, with a stack of 16, one item is used and 15 stay
        // in the slot.
        final class_1735 fuelSlot = this.field_7761.get(0);
        if (fuelSlot.method_7681()) {
            final class_1799 fuelStack = fuelSlot.method_7677();
            if (MinecartLocomotiveResources.isCookingFuel(this.level, fuelStack)) {
                final MinecartLocomotiveAccess locAccess = (MinecartLocomotiveAccess) this.locomotive;
                if (locAccess.minecartChain$canAcceptLocomotiveFuel(fuelStack)) {
                    final int added = locAccess.minecartChain$addLocomotiveFuel(fuelStack);
                    if (added > 0) {
                        // The remainder item is read before the shrink, because a stack emptied by
                        // it no longer reports its original item.
                        final class_1792 remainder = fuelStack.method_7909().method_7858();
                        fuelStack.method_7934(1);
                        // A fuel that leaves a container, such as a lava bucket, gives it back
                        // in its slot.
                        if (remainder != null && fuelStack.method_7960()) {
                            this.inputContainer.method_5447(0, new class_1799(remainder));
                        }
                        // Marks the slot changed so that the shrunk or replaced stack is
                        // synchronised.
                        fuelSlot.method_7668();
                        this.locomotive.method_37908().method_43128(null, this.locomotive.method_23317(), this.locomotive.method_23318(), this.locomotive.method_23321(),
                            class_3417.field_15006, class_3419.field_15245, 0.8F, 1.2F);
                    }
                }
            }
        }

        // The water slot is checked even after fuel was used, so one call can refill both.
        final class_1735 waterSlot = this.field_7761.get(1);
        if (waterSlot.method_7681()) {
            final class_1799 waterStack = waterSlot.method_7677();
            if (waterStack.method_31574(class_1802.field_8705)) {
                final MinecartChainAccess chainAccess = (MinecartChainAccess) this.locomotive;
                // The item in the slot is swapped for field_8550 only when accepted > 0. The cap
                // is the same MAX_WATER_TICKS that DATA_MAX_WATER reports.
                final int accepted = chainAccess.minecartChain$addWaterTicks(MinecartLocomotiveResources.WATER_TICKS_PER_BUCKET, MinecartLocomotiveResources.MAX_WATER_TICKS);
                if (accepted > 0) {
                    this.inputContainer.method_5447(1, new class_1799(class_1802.field_8550));
                    this.locomotive.method_37908().method_43128(null, this.locomotive.method_23317(), this.locomotive.method_23318(), this.locomotive.method_23321(),
                        class_3417.field_14834, class_3419.field_15245, 0.9F, 1.0F);
                }
            }
        }
    }

    /**
     * Only bits 0 to 7 are accepted, which keeps a channel inside the low 8 bits that the data
     * block reports through its 0xFF mask. For example, channel 5 (0b101) with bit 1 set becomes
     * 7; with bit 2 cleared it becomes 1.
     */
    public void handleSetJumper(final boolean isReverse, final int bit, final boolean state) {
        if (this.locomotive == null || !this.locomotive.method_5805() || bit < 0 || bit > 7) {
            return;
        }

        final MinecartChainAccess dataAccess = (MinecartChainAccess) this.locomotive;
        int current = isReverse ? dataAccess.minecartChain$getReverseChannel() : dataAccess.minecartChain$getThrottleChannel();
        current = state ? (current | (1 << bit)) : (current & ~(1 << bit));

        if (!isReverse) {
            dataAccess.minecartChain$setThrottleChannel(current);
        } else {
            dataAccess.minecartChain$setReverseChannel(current);
        }

        // Pitch is 1.15 when a bit is set and 0.85 when it is cleared, so the two clicks sound
        // different.
        this.locomotive.method_37908().method_43128(null, this.locomotive.method_23317(), this.locomotive.method_23318(), this.locomotive.method_23321(),
            class_3417.field_14962, class_3419.field_15245, 0.6F, state ? 1.15F : 0.85F);
    }

    /**
     * Adds the 27 main-inventory slots (player indices 9 to 35) in three rows of nine, 18 pixels
     * apart, then the hotbar (0 to 8) 58 pixels below top. For example, row 1, column 2 is index
     * 20 at left+36, top+18; with top 132 the hotbar sits at y 190.
     */
    private void addStandardInventorySlots(final class_1661 playerInventory, final int left, final int top) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                this.method_7621(new class_1735(playerInventory, column + row * 9 + 9, left + column * 18, top + row * 18));
            }
        }

        for (int column = 0; column < 9; column++) {
            this.method_7621(new class_1735(playerInventory, column, left + column * 18, top + 58));
        }
    }

    /**
     * Shift-click. Returns a copy of the stack as it was before the move, or the empty stack when
     * nothing could move.
     */
    @Override
    public class_1799 method_7601(final class_1657 player, final int index) {
        final class_1735 slot = this.field_7761.get(index);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }

        final class_1799 stack = slot.method_7677();
        final class_1799 copy = stack.method_7972();

        // Menu slots 0 and 1 are the inputs, and their stacks go back to slots 2 onward, filled
        // from the end of that range (the hotbar first). From the player inventory, fuel goes only
        // to slot 0 and a water bucket only to slot 1; any other item stays where it is.
        if (index < 2) {
            if (!this.method_7616(stack, 2, this.field_7761.size(), true)) {
                return class_1799.field_8037;
            }
        } else if (MinecartLocomotiveResources.isCookingFuel(this.level, stack)) {
            if (!this.method_7616(stack, 0, 1, false)) {
                return class_1799.field_8037;
            }
        } else if (stack.method_31574(class_1802.field_8705)) {
            if (!this.method_7616(stack, 1, 2, false)) {
                return class_1799.field_8037;
            }
        } else {
            return class_1799.field_8037;
        }

        // method_7616 shrinks stack in place. An emptied source slot is set to the empty stack;
        // otherwise the slot is only marked changed.
        if (stack.method_7960()) {
            slot.method_7673(class_1799.field_8037);
        } else {
            slot.method_7668();
        }

        return copy;
    }

    @Override
    public void method_7595(final class_1657 player) {
        // Returns whatever is left in the two input slots to the player, since inputContainer
        // belongs only to this menu.
        super.method_7595(player);
        this.method_7607(player, this.inputContainer);
    }

    @Override
    public boolean method_7597(final class_1657 player) {
        // A menu without a locomotive stays valid. Otherwise the locomotive must be alive, not
        // removed, and within a squared distance of 64.
        return this.locomotive == null
            || this.locomotive.method_5805()
                && !this.locomotive.method_31481()
                && player.method_5858(this.locomotive) <= MAX_INTERACTION_DISTANCE * MAX_INTERACTION_DISTANCE;
    }

    public int throttleChannel() {
        return this.data.method_17390(DATA_THROTTLE_CH);
    }

    public int reverseChannel() {
        return this.data.method_17390(DATA_REVERSE_CH);
    }

    /**
     * Uses the same bit arithmetic as handleSetJumper, but writes through the data block. With a
     * locomotive-backed block, method_17391 passes the value to the channel setter; with the plain
     * block it only changes the stored value. For example, throttle 0 with bit 3 set stores 8.
     */
    public void setBitLocally(final boolean isReverse, final int bit, final boolean state) {
        int current = isReverse ? this.reverseChannel() : this.throttleChannel();
        current = state ? (current | (1 << bit)) : (current & ~(1 << bit));
        this.data.method_17391(isReverse ? DATA_REVERSE_CH : DATA_THROTTLE_CH, current);
    }

    public int throttlePower() {
        return this.data.method_17390(DATA_THROTTLE_PWR);
    }

    public int reversePower() {
        return this.data.method_17390(DATA_REVERSE_PWR);
    }

    public boolean isReversed() {
        return this.data.method_17390(DATA_IS_REVERSED) != 0;
    }

    public boolean isStopped() {
        return this.data.method_17390(DATA_IS_STOPPED) != 0;
    }

    public boolean isReversePending() {
        return this.data.method_17390(DATA_REVERSE_PENDING) != 0;
    }

    public boolean isLayoutMode() {
        return this.data.method_17390(DATA_LAYOUT_MODE) != 0;
    }

    public int linkCount() {
        return this.data.method_17390(DATA_LINK_COUNT);
    }

    public boolean isArmed() {
        return this.data.method_17390(DATA_IS_ARMED) != 0;
    }

    public int fuelTicks() {
        return this.data.method_17390(DATA_FUEL);
    }

    public int maxFuelTicks() {
        return this.data.method_17390(DATA_MAX_FUEL);
    }

    public int waterTicks() {
        return this.data.method_17390(DATA_WATER);
    }

    public int maxWaterTicks() {
        return this.data.method_17390(DATA_MAX_WATER);
    }

    /**
     * Returns the fraction of the fuel cap, clamped to 0..1; a cap of 0 or less gives 0 instead of
     * dividing by it. For example, 600 of 1200 ticks gives 0.5, and 1500 of 1200 is clamped to 1.
     */
    public float fuelProgress() {
        final int max = this.maxFuelTicks();
        if (max <= 0) {
            return 0.0F;
        }

        return Math.min(1.0F, Math.max(0.0F, (float) this.fuelTicks() / max));
    }

    /**
     * Works like fuelProgress for water; for example, 0 ticks against any positive cap gives 0.
     */
    public float waterProgress() {
        final int max = this.maxWaterTicks();
        if (max <= 0) {
            return 0.0F;
        }

        return Math.min(1.0F, Math.max(0.0F, (float) this.waterTicks() / max));
    }

    /**
     * A live view over the locomotive: each read calls the entity's accessors. The locomotive is
     * cast to both MinecartChainAccess and MinecartLocomotiveAccess, so it must implement both.
     */
    private static class_3913 createData(final class_1688 locomotive) {
        return new class_3913() {
            @Override
            public int method_17390(final int dataId) {
                final MinecartChainAccess chain = (MinecartChainAccess) locomotive;
                final MinecartLocomotiveAccess loc = (MinecartLocomotiveAccess) locomotive;
                return switch (dataId) {
                    // Channels are masked to their low 8 bits, one bit per jumper; for example,
                    // 0x1FF reads as 0xFF.
                    case DATA_THROTTLE_CH -> chain.minecartChain$getThrottleChannel() & 0xFF;
                    case DATA_REVERSE_CH -> chain.minecartChain$getReverseChannel() & 0xFF;
                    case DATA_THROTTLE_PWR -> chain.minecartChain$getReceivedThrottlePower();
                    case DATA_REVERSE_PWR -> chain.minecartChain$getReceivedReversePower();
                    case DATA_IS_REVERSED -> chain.minecartChain$isReversed() ? 1 : 0;
                    case DATA_IS_STOPPED -> MinecartTrainLogic.isTrainStopped(locomotive) ? 1 : 0;
                    case DATA_REVERSE_PENDING -> chain.minecartChain$isReversePending() ? 1 : 0;
                    case DATA_FUEL -> loc.minecartChain$getLocomotiveFuelTicks();
                    // Both maxima are the fixed caps rather than read from the locomotive.
                    case DATA_MAX_FUEL -> MinecartLocomotiveResources.MAX_FUEL_TICKS;
                    case DATA_WATER -> chain.minecartChain$getWaterTicks();
                    case DATA_MAX_WATER -> MinecartLocomotiveResources.MAX_WATER_TICKS;
                    // Reflects the global config flag, not a property of this locomotive.
                    case DATA_LAYOUT_MODE -> MinecartChainConfig.layoutMode ? 1 : 0;
                    case DATA_LINK_COUNT -> chain.minecartChain$linkCount();
                    case DATA_IS_ARMED -> chain.minecartChain$isArmed() ? 1 : 0;
                    default -> 0;
                };
            }

            @Override
            public void method_17391(final int dataId, final int value) {
                final MinecartChainAccess chain = (MinecartChainAccess) locomotive;
                // Only the channels, received powers, reversed and reverse-pending can be written;
                // writes to any other id, fuel and water included, are ignored.
                switch (dataId) {
                    case DATA_THROTTLE_CH -> chain.minecartChain$setThrottleChannel(value);
                    case DATA_REVERSE_CH -> chain.minecartChain$setReverseChannel(value);
                    case DATA_THROTTLE_PWR -> chain.minecartChain$setReceivedThrottlePower(value);
                    case DATA_REVERSE_PWR -> chain.minecartChain$setReceivedReversePower(value);
                    case DATA_IS_REVERSED -> chain.minecartChain$setReversed(value != 0);
                    case DATA_REVERSE_PENDING -> chain.minecartChain$setReversePending(value != 0);
                    default -> {
                    }
                }
            }

            @Override
            public int method_17389() {
                return DATA_COUNT;
            }
        };
    }
}
