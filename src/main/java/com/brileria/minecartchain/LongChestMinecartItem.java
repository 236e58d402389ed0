/*
 * Reuses the placement logic of LongMinecartItem and changes only the entity type it spawns,
 * through cartType.
 */
package com.brileria.minecartchain;

import net.minecraft.class_1299;
import net.minecraft.class_1688;
import net.minecraft.class_1792;

public class LongChestMinecartItem extends LongMinecartItem {
    public LongChestMinecartItem(class_1792.class_1793 properties) {
        super(properties);
    }

    protected class_1299<? extends class_1688> cartType() {
        return MinecartChainMod.LONG_CHEST_MINECART_ENTITY;
    }
}
