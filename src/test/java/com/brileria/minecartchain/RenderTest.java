/*
 * Builds trains with the give, use and interact commands, then checks the text that the render
 * command returns. The checks use regexes, substring tests and counts of split pieces. Before each
 * test a rail line runs along z 0 from x -20 to 20 at y 64, and the player turns to yaw -90.
 */
package com.brileria.minecartchain;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1297;
import net.minecraft.class_1688;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The renderers, the chains between linked carts and the furnace cart controls. */
class RenderTest extends GameTestBase {

    @BeforeEach
    void rails() {
        rails(-20, 20, 64, 0, "east_west");
        run("look -90 0");
    }

    @Test
    void eachCartDrawsItsModelWithItsTextureAndBalancedPoses() {
        // An ascending_east rail at x 12 puts the locomotive and its tender on a slope, which the
        // wheel height check below needs.
        run("rail 12 64 0 ascending_east");
        // Each entry holds the item id and the x at which it is used, separated by a space.
        for (String item : new String[] {"steam_locomotive_with_tender 12", "long_minecart 0", "long_chest_minecart -6"}) {
            run("give minecart_chain:" + item.split(" ")[0], "use " + item.split(" ")[1] + " 64 0");
        }
        run("tick 1");
        String drawn = run("render");
        // The tender follows its locomotive up the slope: front and rear wheels apart, left and right level.
        assertTrue(drawn.matches("(?s).*wheel_lf [^\\n]* at \\S+ (\\S+) .*wheel_le [^\\n]* at \\S+ (?!\\1 )\\S+ .*wheel_rf [^\\n]* at \\S+ \\1 .*"), drawn);
        // Each listed name must appear after the word part somewhere in the output; which cart
        // draws which part is not checked.
        for (String part : new String[] {"body (10 cuboids)", "wheel_r3", "body (8 cuboids)", "wheel_re", "w8"}) assertTrue(drawn.contains("part " + part), part);
        for (String texture : new String[] {"steam_locomotive.png", "coal_tender.png", "long_minecart.png", "chest/normal_left", "chest/normal_right"}) assertTrue(drawn.contains(texture), texture);
        // Each "(n pushes, m pops)" report must balance, compared as digit strings. If no report
        // appears at all, the loop checks nothing.
        Matcher poses = Pattern.compile("\\((\\d+) pushes, (\\d+) pops\\)").matcher(drawn);
        while (poses.find()) assertEquals(poses.group(1), poses.group(2));
        // Every part samples its texture inside the sheet's width and height.
        Matcher texels = Pattern.compile("texels to (\\d+) (\\d+) of (\\d+) (\\d+)").matcher(drawn);
        while (texels.find()) assertTrue(Integer.parseInt(texels.group(1)) <= Integer.parseInt(texels.group(3)) && Integer.parseInt(texels.group(2)) <= Integer.parseInt(texels.group(4)), texels.group());
    }

    @Test
    void wheelsTurnByTheEntitysWheelAngle() {
        run("give minecart_chain:steam_locomotive", "use 6 64 0", "give minecart_chain:long_minecart", "use -6 64 0");
        // Both carts get the same method_18800(0.2, 0, 0) call, then three ticks run so that their
        // wheels have turned.
        cart(0).method_18800(0.2, 0, 0);
        cart(1).method_18800(0.2, 0, 0);
        run("tick 3");
        String drawn = run("render");
        float loco = ((SteamLocomotiveEntity) cart(0)).getWheelRotation(1.0F), cart = ((LongMinecartEntity) cart(1)).getWheelRotation(1.0F);
        // A nonzero product means that neither wheel angle is 0.
        assertNotEquals(0.0F, loco * cart);
        // Locale.ROOT formats the angles with a dot as the decimal point whatever the default
        // locale, so they match the rendered roll values to two places; inside the pattern that
        // dot still matches any character.
        assertTrue(drawn.matches("(?s).*wheel_l1 .* roll " + String.format(Locale.ROOT, "%.2f", loco) + " .*w1 .* roll " + String.format(Locale.ROOT, "%.2f", cart) + " .*"), drawn);
    }

    @Test
    void linkedCartsDrawOneChainOfSegmentsByDistance() {
        run("give minecart_chain:steam_locomotive", "use 0 64 0", "give minecart", "use 3 64 0");
        ((MinecartChainAccess) cart(0)).minecartChain$addLink(cart(1).method_5667());
        ((MinecartChainAccess) cart(1)).minecartChain$addLink(cart(0).method_5667());
        // Carts 3 apart give Math.round((3.0 - 1) / 0.18) + 1 = round(11.11) + 1 = 12 split
        // pieces, which means 11 mentions of minecraft:chain.
        assertEquals(Math.round((3.0 - 1) / 0.18) + 1, run("render").split("minecraft:chain").length);
    }

    @Test
    void engineFurnaceCartDrawsItsControls() {
        run("give furnace_minecart", "use 0 64 0", "give lever");
        // The interaction happens with the lever just given in hand, and the render below expects
        // the controls that it draws.
        run("interact " + cart(0).method_5628());
        MinecartChainAccess flags = (MinecartChainAccess) cart(0);
        flags.minecartChain$setReversed(true);
        String drawn = run("render");
        assertTrue(drawn.contains("blackstone"));
        // Four split pieces mean three mentions of lever.
        assertEquals(4, drawn.split("lever").length);
        // A blue_concrete line must be followed directly by a line containing powered=true.
        assertTrue(drawn.matches("(?s).*blue_concrete[^\\n]*\\n[^\\n]*powered=true.*"), drawn);
        // Two split pieces mean powered=true appears exactly once in the whole output.
        assertEquals(2, drawn.split("powered=true").length);
        place("radio_steam_locomotive", 6, 0);
        drawn = run("render");
        // Only the text from the first minecart_chain:steam_locomotive mention onward is checked,
        // so any lever earlier in the output does not count against the radio locomotive.
        drawn = drawn.substring(drawn.indexOf("minecart_chain:steam_locomotive"));
        // The radio locomotive must show blackstone, a receiver, iron bars and the wheel_r3 part,
        // and must show no lever.
        assertTrue(drawn.contains("blackstone") && drawn.contains("receiver") && drawn.contains("iron_bars") && drawn.contains("part wheel_r3") && !drawn.contains("lever"), drawn);
    }
}
