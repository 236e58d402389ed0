/*
 * Static fields register the entity types, then the items, then the menu types, in the order they
 * are declared as the class loads. onInitialize loads the config, registers the two
 * client-to-server payload types and then their receivers, and hooks command registration. One
 * receiver passes locomotive input to the locomotive the sender rides. The other passes jumper
 * changes to the locomotive menu the sender has open.
 */
package com.brileria.minecartchain;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registers the mod's entity types, items and menu types when the class loads, and the payloads,
 * their server receivers and the commands on start.
 */
public class MinecartChainMod implements ModInitializer {
    public static final String MOD_ID = "minecart_chain";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Entity types must stay above the items, because static initialisers run top to bottom and
     * STEAM_LOCOMOTIVE_ITEM reads STEAM_LOCOMOTIVE_ENTITY while it is built.
     */
    public static final class_1299<SteamLocomotiveEntity> STEAM_LOCOMOTIVE_ENTITY = entity("steam_locomotive", SteamLocomotiveEntity::new);
    public static final class_1299<CoalTenderEntity> COAL_TENDER_ENTITY = entity("coal_tender", CoalTenderEntity::new);
    public static final class_1299<LongMinecartEntity> LONG_MINECART_ENTITY = entity("long_minecart", LongMinecartEntity::new);
    public static final class_1299<LongChestMinecartEntity> LONG_CHEST_MINECART_ENTITY = entity("long_chest_minecart", LongChestMinecartEntity::new);

    public static final class_1792 STEAM_LOCOMOTIVE_ITEM = item("steam_locomotive", new SteamLocomotiveItem(STEAM_LOCOMOTIVE_ENTITY, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 RADIO_LOCOMOTIVE_ITEM = item("radio_steam_locomotive", new RadioSteamLocomotiveItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 STEAM_LOCOMOTIVE_WITH_TENDER_ITEM = item("steam_locomotive_with_tender", new SteamLocomotiveWithTenderItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 COAL_TENDER_ITEM = item("coal_tender", new CoalTenderItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 LONG_MINECART_ITEM = item("long_minecart", new LongMinecartItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 LONG_CHEST_MINECART_ITEM = item("long_chest_minecart", new LongChestMinecartItem(new class_1792.class_1793().method_7889(1)));

    /**
     * The factory names its own field through the class so that it reads the field only when a
     * menu is built, after registration has set it. Both menu types build RadioLocomotiveMenu and
     * tell it apart by the type passed in.
     */
    public static final class_3917<RadioLocomotiveMenu> LOCOMOTIVE_MENU = menu("locomotive", new class_3917<>((id, inventory) -> new RadioLocomotiveMenu(MinecartChainMod.LOCOMOTIVE_MENU, id, inventory), class_7701.field_40182));
    public static final class_3917<RadioLocomotiveMenu> RADIO_LOCOMOTIVE_MENU = menu("radio_locomotive", new class_3917<>((id, inventory) -> new RadioLocomotiveMenu(MinecartChainMod.RADIO_LOCOMOTIVE_MENU, id, inventory), class_7701.field_40182));

    /**
     * Every registry key below goes through here, so all of them share the MOD_ID namespace, for
     * example "coal_tender" under "minecart_chain".
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    /**
     * All four cart types get the same builder settings, and the builder is keyed by the same id
     * string the registry uses.
     */
    private static <T extends class_1297> class_1299<T> entity(String name, class_1299.class_4049<T> factory) {
        // Two blocks long, as the long carts' and tender's models are.
        return class_2378.method_10230(class_7923.field_41177, id(name),
            class_1299.class_1300.method_5903(factory, class_1311.field_17715).method_17687(1.98F, 0.7F).method_27299(8).method_5905(id(name).toString()));
    }

    private static class_1792 item(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, id(name), item);
    }

    private static class_3917<RadioLocomotiveMenu> menu(String name, class_3917<RadioLocomotiveMenu> type) {
        return class_2378.method_10230(class_7923.field_41187, id(name), type);
    }

    @Override
    public void onInitialize() {
        // The config is read before anything else is set up, so the fuel and water rules are in
        // place before any locomotive ticks.
        MinecartChainConfig.load();
        // The payload types are registered before the receivers below, which are keyed by these
        // same types.
        PayloadTypeRegistry.playC2S().register(SteamLocomotiveInputPayload.TYPE, SteamLocomotiveInputPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RadioLocomotiveJumperPayload.TYPE, RadioLocomotiveJumperPayload.CODEC);
        // Input from a player who is not riding a steam locomotive is dropped. For a radio
        // locomotive, applyInput keeps only the coupling requests.
        ServerPlayNetworking.registerGlobalReceiver(SteamLocomotiveInputPayload.TYPE, (payload, context) -> {
            if (context.player().method_5854() instanceof SteamLocomotiveEntity locomotive) {
                locomotive.applyInput(payload);
            }
        });
        ServerPlayNetworking.registerGlobalReceiver(RadioLocomotiveJumperPayload.TYPE, (payload, context) -> {
            // A jumper change counts only while the sender's open menu is a RadioLocomotiveMenu;
            // otherwise it is ignored.
            if (context.player().field_7512 instanceof RadioLocomotiveMenu menu) {
                menu.handleSetJumper(payload.isReverse(), payload.bit(), payload.targetState());
            }
        });
        // Commands are registered in every environment; only the dispatcher is used.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> MinecartChainCommands.register(dispatcher));
        LOGGER.info("Minecart chain initialised");
    }
}
