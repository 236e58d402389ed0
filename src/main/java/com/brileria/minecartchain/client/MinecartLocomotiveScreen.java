package com.brileria.minecartchain.client;

import com.brileria.minecartchain.MinecartChainMod;
import com.brileria.minecartchain.RadioLocomotiveMenu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * The plain locomotive's screen: the fuel and water slots with their gauges above the player
 * inventory. RadioLocomotiveScreen adds the radio panel on top of this.
 */
@Environment(EnvType.CLIENT)
public class MinecartLocomotiveScreen extends class_465<RadioLocomotiveMenu> {
    private static final class_2960 TEXTURE = MinecartChainMod.id("textures/gui/locomotive.png");
    protected static final int TEXT_COLOR = 0xFF404040;
    /**
     * Gauge bars are 54 px wide and 6 tall at y 104: fuel left of its slot (68,100) from x 8,
     * water right of its slot (92,100) from x 114. Their labels sit at y 88.
     */
    private static final int GAUGE_W = 54;

    public MinecartLocomotiveScreen(RadioLocomotiveMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
        // Sized to the slots RadioLocomotiveMenu places: the inventory spans x 28..190 and its
        // hotbar ends at y 206, so 218 × 214 leaves 28 px at each side and 8 below. The inventory
        // label sits 11 px above the first row.
        this.field_2792 = 218;
        this.field_2779 = 214;
        this.field_25269 = 28;
        this.field_25270 = 121;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        this.method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        context.method_25302(this.texture(), this.field_2776, this.field_2800, 0, 0, this.field_2792, this.field_2779);
    }

    protected class_2960 texture() {
        return TEXTURE;
    }

    /**
     * Foreground coordinates are relative to the background's top-left corner. super draws the
     * title and the inventory label.
     */
    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        super.method_2388(context, mouseX, mouseY);
        RadioLocomotiveMenu menu = this.field_2797;
        gauge(context, "Fuel", menu.fuelTicks(), menu.maxFuelTicks(), menu.fuelProgress(), 8, 0xFFE07020);
        gauge(context, "Water", menu.waterTicks(), menu.maxWaterTicks(), menu.waterProgress(), 114, 0xFF3070E0);
    }

    private void gauge(class_332 context, String name, int ticks, int max, float progress, int x, int color) {
        context.method_51433(this.field_22793, name + " " + ticks + "/" + max, x, 88, TEXT_COLOR, false);
        context.method_25294(x, 104, x + GAUGE_W, 110, 0xFF202020);
        int fill = Math.round(GAUGE_W * progress);
        if (fill > 0) {
            context.method_25294(x, 104, x + fill, 110, color);
        }
    }
}
