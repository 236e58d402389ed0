/*
 * Wires up the client side of the train feature: screens, entity renderers and model layers, two
 * key bindings, a per-tick input handler and a HUD overlay. Each client tick, while the player
 * rides a SteamLocomotiveEntity with no screen open and the window focused, the forward and back
 * keys ramp the throttle, the reverser key toggles direction and the couple key requests coupling.
 * Changes are written to the locomotive locally and sent to the server as a
 * SteamLocomotiveInputPayload. Static fields carry the last sent values between ticks so that a
 * payload goes out only on change. The HUD callback reads the ridden locomotive every frame and
 * draws a status panel.
 */
package com.brileria.minecartchain.client;

import com.brileria.minecartchain.MinecartChainAccess;
import com.brileria.minecartchain.MinecartChainMod;
import com.brileria.minecartchain.MinecartTrainLogic;
import com.brileria.minecartchain.SteamLocomotiveEntity;
import com.brileria.minecartchain.SteamLocomotiveInputPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_156;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3532;
import net.minecraft.class_3675;
import net.minecraft.class_3929;
import net.minecraft.class_5607;
import net.minecraft.class_5609;

@Environment(EnvType.CLIENT)
public class MinecartChainClient implements ClientModInitializer {
    private static final String MINECART_CHAIN_CATEGORY = "category.minecart_chain";
    public static class_304 REVERSER_KEY;
    public static class_304 COUPLE_KEY;
    /**
     * Last throttle and reverser sent to the server. They are compared each tick so a payload goes
     * out only on change, and they go back to 0 and false whenever the player is not riding.
     */
    private static float lastSentThrottle = 0.0F;
    private static boolean lastSentReverser = false;
    /**
     * Detects a double press of the back key, with 300L handed to its constructor. It is reset
     * whenever input stops being read or the ridden locomotive changes.
     */
    private static final DoubleTapKey EMERGENCY_BRAKE_TAP = new DoubleTapKey(300L);
    /**
     * Locomotive whose input was last read. A change of locomotive clears the double-tap state so
     * a tap on one cannot pair with a tap on the next.
     */
    private static SteamLocomotiveEntity inputLocomotive;

    public void onInitializeClient() {
        class_3929.method_17542(MinecartChainMod.LOCOMOTIVE_MENU, MinecartLocomotiveScreen::new);
        class_3929.method_17542(MinecartChainMod.RADIO_LOCOMOTIVE_MENU, RadioLocomotiveScreen::new);
        EntityRendererRegistry.register(MinecartChainMod.STEAM_LOCOMOTIVE_ENTITY, SteamLocomotiveRenderer::new);
        EntityModelLayerRegistry.registerModelLayer(SteamLocomotiveRenderer.LAYER_LOCATION, SteamLocomotiveModel::createBodyLayer);
        // The cart layer is an empty mesh with a 16 by 16 texture size, so it carries no parts of
        // its own.
        EntityModelLayerRegistry.registerModelLayer(SteamLocomotiveRenderer.CART_LAYER, () -> class_5607.method_32110(new class_5609(), 16, 16));
        EntityRendererRegistry.register(MinecartChainMod.COAL_TENDER_ENTITY, CoalTenderRenderer::new);
        EntityModelLayerRegistry.registerModelLayer(CoalTenderRenderer.LAYER_LOCATION, CoalTenderModel::createBodyLayer);
        EntityRendererRegistry.register(MinecartChainMod.LONG_CHEST_MINECART_ENTITY, LongChestMinecartRenderer::new);
        EntityRendererRegistry.register(MinecartChainMod.LONG_MINECART_ENTITY, LongMinecartRenderer::new);
        EntityModelLayerRegistry.registerModelLayer(LongMinecartRenderer.LAYER_LOCATION, LongMinecartModel::createBodyLayer);
        // Both bindings share one category string and are assigned before the tick handler that
        // reads them is registered.
        REVERSER_KEY = KeyBindingHelper.registerKeyBinding(
                new class_304("key.minecart_chain.reverser", class_3675.class_307.field_1668, 82, MINECART_CHAIN_CATEGORY)
        );
        COUPLE_KEY = KeyBindingHelper.registerKeyBinding(
                new class_304("key.minecart_chain.couple", class_3675.class_307.field_1668, 67, MINECART_CHAIN_CATEGORY)
        );
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Input is read only when all three client checks pass; otherwise the tap detector,
            // queued key presses and tracked locomotive are cleared so old taps cannot fire later.
            if (client.field_1724 != null && client.field_1755 == null && client.method_1569()) {
                if (client.field_1724.method_5854() instanceof SteamLocomotiveEntity loco) {
                    if (((MinecartChainAccess)loco).minecartChain$isRadioLocomotive()) {
                        // Radio locomotives only accept coupling input from the rider
                        boolean coupleNext = false;
                        boolean uncoupleLast = false;
                        // The loop drains every queued press this tick; method_5715 on the player
                        // chooses uncouple over couple for each press.
                        while(COUPLE_KEY.method_1436()) {
                            if (client.field_1724.method_5715()) {
                                uncoupleLast = true;
                            } else {
                                coupleNext = true;
                            }
                        }
                        // The reverser is not the rider's here; its presses are dropped so they
                        // cannot flip another locomotive later.
                        while(REVERSER_KEY.method_1436()) {
                        }
                        if (coupleNext || uncoupleLast) {
                            // Sends the locomotive's own throttle and reverser unchanged, so the
                            // payload carries only the coupling request. Nothing is sent when no
                            // couple press was queued.
                            ClientPlayNetworking.send(new SteamLocomotiveInputPayload(loco.getThrottle(), loco.isReverser(), coupleNext, uncoupleLast));
                        }
                    } else {
                        if (inputLocomotive != loco) {
                            EMERGENCY_BRAKE_TAP.reset();
                            inputLocomotive = loco;
                        }
                        // Forward and back are read as held states, not queued presses, so holding
                        // one moves the throttle on every tick.
                        boolean keyUp = client.field_1690.field_1894.method_1434();
                        boolean keyDown = client.field_1690.field_1881.method_1434();
                        // Double-tapping the back key applies the emergency brake
                        boolean emergencyBrake = EMERGENCY_BRAKE_TAP.update(keyDown, class_156.method_658());
                        // Throttle runs from -1 (full brake) to 1 (full power) and starts from the
                        // locomotive's current value. Each tick moves it by 0.02, so going from 0
                        // to 1 takes 50 held ticks. The emergency brake jumps straight to -1 and
                        // wins over both keys.
                        float throttle = loco.getThrottle();
                        if (emergencyBrake) {
                            throttle = -1.0F;
                        } else if (keyUp) {
                            throttle = Math.min(1.0F, throttle + 0.02F);
                        } else if (keyDown) {
                            throttle = Math.max(-1.0F, throttle - 0.02F);
                        }
                        boolean reverser = loco.isReverser();
                        // Each queued press flips the reverser, so two presses in one tick cancel
                        // out.
                        while(REVERSER_KEY.method_1436()) {
                            reverser = !reverser;
                        }
                        boolean coupleNext = false;
                        boolean uncoupleLast = false;
                        while(COUPLE_KEY.method_1436()) {
                            if (client.field_1724.method_5715()) {
                                uncoupleLast = true;
                            } else {
                                coupleNext = true;
                            }
                        }
                        // A 0.02 step always exceeds the 0.005 threshold, so a held key sends
                        // every tick until the clamp stops the value changing. emergencyBrake
                        // forces a send even when the throttle already sits at -1, and any couple
                        // press also forces one.
                        if (emergencyBrake || Math.abs(throttle - lastSentThrottle) > 0.005F || reverser != lastSentReverser || coupleNext || uncoupleLast) {
                            lastSentThrottle = throttle;
                            lastSentReverser = reverser;
                            // Writing to the locomotive here makes the next tick's getThrottle
                            // start from the new value and lets the HUD show it before the server
                            // replies.
                            loco.setThrottle(throttle);
                            loco.setReverser(reverser);
                            ClientPlayNetworking.send(new SteamLocomotiveInputPayload(throttle, reverser, coupleNext, uncoupleLast));
                        }
                    }
                    return;
                }
                // When not riding a locomotive, the last-sent values go back to idle and forward,
                // so the first input after boarding is compared against those, and presses made
                // on foot are dropped so they do not fire on boarding.
                EMERGENCY_BRAKE_TAP.reset();
                while(REVERSER_KEY.method_1436()) {
                }
                while(COUPLE_KEY.method_1436()) {
                }
                inputLocomotive = null;
                lastSentThrottle = 0.0F;
                lastSentReverser = false;
                return;
            }
            // Reached when there is no player, a screen is open or the window is unfocused. Unlike
            // the on-foot path, the last sent values are kept, so after a screen closes mid-ride
            // the next tick still compares against what the server last received.
            EMERGENCY_BRAKE_TAP.reset();
            while(REVERSER_KEY.method_1436()) {
            }
            while(COUPLE_KEY.method_1436()) {
            }
            inputLocomotive = null;
        });
        HudRenderCallback.EVENT.register((context, deltaTracker) -> {
            // Runs every HUD frame and draws only while the player rides a SteamLocomotiveEntity,
            // radio or not.
            class_310 client = class_310.method_1551();
            if (client.field_1724 != null) {
                if (client.field_1724.method_5854() instanceof SteamLocomotiveEntity loco) {
                    class_327 font = client.field_1772;
                    int screenWidth = client.method_22683().method_4486();
                    int screenHeight = client.method_22683().method_4502();
                    
                    float throttle = loco.getThrottle();
                    boolean reverser = loco.isReverser();
                    
                    // Fall back to position delta, then train movement, when velocity reads as zero
                    double hSpeed = loco.method_18798().method_18805(1.0, 0.0, 1.0).method_1033();
                    if (hSpeed < 0.001) {
                        double dx = loco.method_23317() - loco.field_6038;
                        double dz = loco.method_23321() - loco.field_5989;
                        hSpeed = Math.hypot(dx, dz);
                    }
                    if (hSpeed < 0.001) {
                        hSpeed = MinecartTrainLogic.horizontalMovement(loco).method_1033();
                    }
                    // Speed is in blocks per tick. Multiplying by 20 ticks per second and 3.6,
                    // taking one block as a metre, gives km/h: for example, 0.4 gives 28.8 km/h.
                    double speedKmh = hSpeed * 20.0 * 3.6;
                    
                    // Negative throttle means braking, so it counts as zero power on the power bar
                    // and label.
                    float enginePower = Math.max(0.0F, throttle);
                    float engineLoad = loco.getEngineLoad();
                    int wagonsCount = loco.getWagonsCount();
                    boolean isRadio = ((MinecartChainAccess)loco).minecartChain$isRadioLocomotive();
                    
                    String speedText = String.format("Speed: %.1f km/h", speedKmh);
                    String reverserText = isRadio 
                            ? (reverser ? "REVERSE [RADIO]" : "FORWARD [RADIO]") 
                            : (reverser ? "REVERSE [R]" : "FORWARD [R]");
                    
                    int reverserColor = reverser ? 0xFFFFCC00 : 0xFF55FF55; 
                    
                    String throttleText;
                    int throttleColor;
                    // Radio locomotives show any throttle at or below 0.01 as a full stop. Manual
                    // ones show a brake percentage, Idle within ±0.01, and EMERGENCY at -0.99 or
                    // lower, which both the double-tap jump and a fully held back key reach.
                    if (isRadio) {
                        if (throttle > 0.01F) {
                            throttleText = String.format("Throttle: %.0f%% [RADIO]", throttle * 100.0F);
                            throttleColor = 0xFF55FFFF;
                        } else {
                            throttleText = "Brake: 100% [STOP]";
                            throttleColor = 0xFFFF4444;
                        }
                    } else {
                        if (throttle > 0.01F) {
                            throttleText = String.format("Throttle: %.0f%% (W)", throttle * 100.0F);
                            throttleColor = 0xFF55FFFF;
                        } else if (throttle < -0.01F) {
                            throttleText = (throttle <= -0.99F) ? "Brake: 100% [EMERGENCY]" : String.format("Brake: %.0f%% (S)", -throttle * 100.0F);
                            throttleColor = 0xFFFF4444;
                        } else {
                            throttleText = "Throttle: Idle";
                            throttleColor = 0xFFFFAA00;
                        }
                    }
                    
                    // One wagon gives "Coupled: 1 car [C/Shift+C]" and three give "Coupled: 3 cars
                    // [C/Shift+C]". An engaged coupler with no wagons shows plain "Coupled [C]".
                    String couplerText = loco.isCouplerEngaged() 
                            ? (wagonsCount > 0 ? "Coupled: " + wagonsCount + " car" + (wagonsCount > 1 ? "s" : "") + " [C/Shift+C]" : "Coupled [C]")
                            : "Coupler: READY [C]";
                    
                    int couplerColor = loco.isCouplerEngaged() ? 0xFF55FF55 : 0xFFFFAA00;
                    
                    int boxWidth = 230;
                    int boxHeight = 74;
                    // The panel is centred horizontally and sits 38 px above the bottom edge. On a
                    // 480 by 270 screen it spans x 125 to 355 and y 158 to 232.
                    int boxX = (screenWidth - boxWidth) / 2;
                    int boxY = screenHeight - boxHeight - 38;
                    
                    // The translucent fill goes first, then four 1-pixel strips drawn just inside
                    // the box edges form the border.
                    context.method_25294(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0x90000000);
                    context.method_25294(boxX, boxY, boxX + boxWidth, boxY + 1, 0xFF4A5664);
                    context.method_25294(boxX, boxY + boxHeight - 1, boxX + boxWidth, boxY + boxHeight, 0xFF4A5664);
                    context.method_25294(boxX, boxY, boxX + 1, boxY + boxHeight, 0xFF4A5664);
                    context.method_25294(boxX + boxWidth - 1, boxY, boxX + boxWidth, boxY + boxHeight, 0xFF4A5664);
                    
                    context.method_51433(font, speedText, boxX + 8, boxY + 6, 0xFFFFFFFF, false);
                    int revWidth = font.method_1727(reverserText);
                    // The text is right-aligned by subtracting its measured width, so the 8 px
                    // margin holds for any label length.
                    context.method_51433(font, reverserText, boxX + boxWidth - revWidth - 8, boxY + 6, reverserColor, false);
                    
                    int barX = boxX + 8;
                    int barW = boxWidth - 16;
                    
                    // isMoving uses the displayed km/h, so anything at or below 0.5 km/h counts as
                    // standing.
                    boolean isMoving = speedKmh > 0.5;
                    boolean hasDriveSurplus = enginePower > engineLoad;
                    
                    int powerBarColor = (isMoving || hasDriveSurplus) ? 0xFF00C8FF : 0xFF88AACC;
                    
                    String driveStatus;
                    int driveStatusColor;
                    // Braking takes precedence over everything else. Next comes moving, shown as
                    // coasting at idle and as driving otherwise. Last comes standing, shown as
                    // starting when power exceeds load, as too little throttle when some throttle
                    // is at or below load, and as standstill otherwise.
                    if (throttle < -0.01F) {
                        driveStatus = "■ HAMOWANIE";
                        driveStatusColor = 0xFFFF4444;
                    } else if (isMoving) {
                        if (throttle <= 0.01F) {
                            driveStatus = "≈ TOCZENIE LUZEM";
                            driveStatusColor = 0xFF77DDAA;
                        } else {
                            driveStatus = "● JAZDA";
                            driveStatusColor = 0xFF55FF55;
                        }
                    } else {
                        if (hasDriveSurplus) {
                            driveStatus = "● RUSZANIE (MOMENT > OPÓR)";
                            driveStatusColor = 0xFF55FF55;
                        } else if (throttle > 0.01F) {
                            driveStatus = "▲ ZA MAŁY GAZ (MOC <= OPÓR)";
                            driveStatusColor = 0xFFFF8844;
                        } else {
                            driveStatus = "○ POSTÓJ";
                            driveStatusColor = 0xFFAAAAAA;
                        }
                    }
                    
                    String powerLabel = String.format("Moment (Power): %.0f%%", enginePower * 100.0F);
                    context.method_51433(font, powerLabel, barX, boxY + 18, 0xFF77DDFF, false);
                    
                    int statusW = font.method_1727(driveStatus);
                    context.method_51433(font, driveStatus, boxX + boxWidth - statusW - 8, boxY + 18, driveStatusColor, false);
                    
                    int bar1Y = boxY + 28;
                    int barH = 5;
                    
                    context.method_25294(barX, bar1Y, barX + barW, bar1Y + barH, 0xFF141A22);
                    // The bar is 214 px wide, so power 0.5 fills round(214 * 0.5) = 107 px. Values
                    // are clamped to 0..1 first, and an empty fill is skipped.
                    int fillPowerW = Math.round(barW * class_3532.method_15363(enginePower, 0.0F, 1.0F));
                    if (fillPowerW > 0) {
                        context.method_25294(barX, bar1Y, barX + fillPowerW, bar1Y + barH, powerBarColor);
                    }
                    // The frame is drawn one pixel outside the bar on every side so it never
                    // covers the fill.
                    context.method_25294(barX - 1, bar1Y - 1, barX + barW + 1, bar1Y, 0xFF354452);
                    context.method_25294(barX - 1, bar1Y + barH, barX + barW + 1, bar1Y + barH + 1, 0xFF354452);
                    context.method_25294(barX - 1, bar1Y, barX, bar1Y + barH, 0xFF354452);
                    context.method_25294(barX + barW, bar1Y, barX + barW + 1, bar1Y + barH, 0xFF354452);
                    
                    int bar2Y = boxY + 47;
                    float grade = loco.getTrackGrade();
                    String gradeTag = "";
                    // A grade beyond ±0.15 adds an uphill or downhill tag; anything in between
                    // gets none.
                    if (grade > 0.15f) {
                        gradeTag = " ▲ POD GÓRĘ";
                    } else if (grade < -0.15f) {
                        gradeTag = " ▼ Z GÓRY";
                    }
                    
                    String wagonTag = wagonsCount > 0 ? " (" + wagonsCount + " wag.)" : "";
                    String loadLabel = String.format("Opór składu (Load): %.0f%%%s%s", engineLoad * 100.0F, gradeTag, wagonTag);
                    
                    // Downhill overrides the load colouring. Otherwise a load of 0.2 is green, 0.5
                    // amber and 0.7 red.
                    int loadColor = (grade < -0.15f) ? 0xFF33FFAA : (engineLoad >= 0.65F ? 0xFFFF4444 : (engineLoad >= 0.35F ? 0xFFFFAA00 : 0xFF55DD66));
                    context.method_51433(font, loadLabel, barX, bar2Y - 10, loadColor, false);
                    
                    context.method_25294(barX, bar2Y, barX + barW, bar2Y + barH, 0xFF141A22);
                    int fillLoadW = Math.round(barW * class_3532.method_15363(engineLoad, 0.0F, 1.0F));
                    if (fillLoadW > 0) {
                        context.method_25294(barX, bar2Y, barX + fillLoadW, bar2Y + barH, loadColor);
                    }
                    context.method_25294(barX - 1, bar2Y - 1, barX + barW + 1, bar2Y, 0xFF354452);
                    context.method_25294(barX - 1, bar2Y + barH, barX + barW + 1, bar2Y + barH + 1, 0xFF354452);
                    context.method_25294(barX - 1, bar2Y, barX, bar2Y + barH, 0xFF354452);
                    context.method_25294(barX + barW, bar2Y, barX + barW + 1, bar2Y + barH, 0xFF354452);
                    
                    // Mark the load level across both bars
                    int thresholdX = barX + fillLoadW;
                    // The marker sits at the end of the load fill and is drawn on the power bar
                    // too, so power reaching past it shows a surplus. It is skipped at 0 or full
                    // width, where it would land on the frame.
                    if (fillLoadW > 0 && fillLoadW < barW) {
                        context.method_25294(thresholdX - 1, bar1Y - 1, thresholdX + 1, bar1Y + barH + 1, 0xFFFFFFFF);
                        context.method_25294(thresholdX - 1, bar2Y - 1, thresholdX + 1, bar2Y + barH + 1, 0xFFFFFFFF);
                    }
                    
                    // The bottom row pairs the throttle or brake text on the left with the
                    // right-aligned coupler state.
                    context.method_51433(font, throttleText, barX, boxY + 58, throttleColor, false);
                    int cWidth = font.method_1727(couplerText);
                    context.method_51433(font, couplerText, boxX + boxWidth - cWidth - 8, boxY + 58, couplerColor, false);
                }
            }
        });
        // Logged once, after every registration above has run.
        MinecartChainMod.LOGGER.info("Minecart chain client renderer hooks loaded");
    }
}
