package com.brileria.minecartchain.mixin;

import net.minecraft.class_1696;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Lets SteamLocomotiveEntity set its fuel: a driven locomotive burns fuel by train size instead of
 * the furnace cart's one tick per tick (MinecartLocomotiveAccess only reads it).
 */
@Mixin(class_1696.class)
public interface FurnaceFuelAccessor {
    @Accessor("field_7739")
    void minecartChain$setFuel(int fuel);
}
