package com.brileria.minecartchain.client;

import com.brileria.minecartchain.MinecartChainMod;
import com.brileria.minecartchain.RadioLocomotiveJumperPayload;
import com.brileria.minecartchain.RadioLocomotiveMenu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;

/**
 * The radio locomotive's screen: its two TxRx channels as eight clickable jumpers each, the
 * received powers and drive state, and the fuel and water gauges of MinecartLocomotiveScreen.
 */
@Environment(EnvType.CLIENT)
public class RadioLocomotiveScreen extends MinecartLocomotiveScreen {
    /**
     * Jumpers are 10 px squares PITCH apart from x BITS_X, the throttle row at y BITS_Y and the
     * reverse row one PITCH lower. Bit 7 is leftmost, so a row reads as the binary channel number.
     */
    private static final int BITS_X = 84;
    private static final int BITS_Y = 18;
    private static final int PITCH = 12;

    public RadioLocomotiveScreen(RadioLocomotiveMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
    }

    @Override
    protected class_2960 texture() {
        return MinecartChainMod.id("textures/gui/radio_locomotive.png");
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        super.method_2388(context, mouseX, mouseY);
        RadioLocomotiveMenu menu = this.field_2797;
        channel(context, "Throttle", menu.throttleChannel(), BITS_Y);
        channel(context, "Reverse", menu.reverseChannel(), BITS_Y + PITCH);
        line(context, "Power: throttle " + menu.throttlePower() + ", reverse " + menu.reversePower(), 46);
        line(context, (menu.isReversed() ? "Reverse" : "Forward") + (menu.isStopped() ? ", stopped" : ", moving")
            + (menu.isReversePending() ? ", reverse pending" : ""), 58);
        line(context, (menu.isLayoutMode() ? "Layout mode" : "Classic mode") + ", links: " + menu.linkCount()
            + (menu.isArmed() ? ", armed" : ", not armed"), 70);
    }

    private void channel(class_332 context, String name, int value, int y) {
        line(context, name, y + 1);
        for (int i = 0; i < 8; i++) {
            boolean set = (value >> (7 - i) & 1) != 0;
            int x = BITS_X + i * PITCH;
            context.method_25294(x, y, x + 10, y + 10, set ? 0xFFD03030 : 0xFF505050);
            context.method_51433(this.field_22793, set ? "1" : "0", x + 3, y + 1, 0xFFFFFFFF, false);
        }
        context.method_51433(this.field_22793, "= " + value, BITS_X + 8 * PITCH + 2, y + 1, TEXT_COLOR, false);
    }

    private void line(class_332 context, String text, int y) {
        context.method_51433(this.field_22793, text, 8, y, TEXT_COLOR, false);
    }

    /**
     * A left click on a jumper flips that bit: the client copy shows it at once through
     * setBitLocally, and the server applies the payload with handleSetJumper. Clicks elsewhere,
     * including the 2 px gaps between jumpers, go to the slots as usual.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        double dx = mouseX - this.field_2776 - BITS_X;
        double dy = mouseY - this.field_2800 - BITS_Y;
        if (button == 0 && dx >= 0 && dx < 8 * PITCH && dx % PITCH < 10 && dy >= 0 && dy < 2 * PITCH && dy % PITCH < 10) {
            boolean isReverse = dy >= PITCH;
            int bit = 7 - (int) (dx / PITCH);
            RadioLocomotiveMenu menu = this.field_2797;
            boolean state = ((isReverse ? menu.reverseChannel() : menu.throttleChannel()) >> bit & 1) == 0;
            menu.setBitLocally(isReverse, bit, state);
            ClientPlayNetworking.send(new RadioLocomotiveJumperPayload(isReverse, bit, state));
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }
}
