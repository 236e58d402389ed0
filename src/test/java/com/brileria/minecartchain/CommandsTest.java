/*
 * Tests the mod's start-up and its configuration commands. It checks that the mixin interfaces are
 * applied and that MinecartChainConfig.load writes a JSON file. It also covers the status text
 * under both the /minecartchain and /locomotive roots, the setters with their replies, permission
 * level and saving, and how load treats a partial or empty file. The file is deleted before each
 * test, so every test starts from the flags GameTestBase resets.
 */
package com.brileria.minecartchain;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1688;
import net.minecraft.class_1696;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;


class CommandsTest extends GameTestBase {
    /**
     * JSON file under the Fabric config directory that load and the setters write.
     */
    static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("minecart_chain.json");

    @BeforeEach
    void deleteConfig() throws Exception {
        // Without this, load would read a previous test's saved values instead of writing the
        // defaults.
        Files.deleteIfExists(CONFIG);
    }

    @Test
    void startLoadsModWithMixinsAndWritesDefaultConfig() throws Exception {
        assertTrue(MinecartChainAccess.class.isAssignableFrom(class_1688.class));
        assertTrue(MinecartLocomotiveAccess.class.isAssignableFrom(class_1696.class));
        MinecartChainConfig.load();
        // Whitespace is stripped, so the check depends only on keys, values and their order, not
        // on indentation.
        String json = Files.readString(CONFIG).replaceAll("\\s", "");
        assertEquals("{\"requireFuel\":false,\"requireWater\":false,\"layoutMode\":true}", json);
    }

    @Test
    void statusShowsSettingsUnderBothRoots() {
        String bare = run("/minecartchain");
        assertTrue(bare.startsWith("--- Locomotive Settings ---"), bare);
        assertTrue(bare.contains("Fuel Required: DISABLED (Default)"), bare);
        // The bare root and /locomotive status give exactly the same text.
        assertEquals(bare, run("/locomotive status"));
        MinecartChainConfig.requireWater = true;
        assertTrue(run("/locomotive").contains("Water Required: ENABLED"));
    }

    @Test
    void settersChangeAndSaveRequirements() throws Exception {
        assertEquals("Locomotive fuel requirement set to: ENABLED", run("/minecartchain fuel true"));
        // Setters save at once, and the file is written with a space after each colon.
        assertTrue(Files.readString(CONFIG).contains("\"requireFuel\": true"));
        assertEquals("Locomotive water requirement set to: ENABLED", run("/locomotive water true"));
        assertEquals("Locomotive refueling requirement set to: DISABLED", run("/locomotive refueling false"));
        assertFalse(MinecartChainConfig.isRefuelingRequired());
        assertTrue(Files.readString(CONFIG).contains("\"requireWater\": false"));
    }

    @Test
    void layoutCommandsReplyEachInTheirOwnWay() {
        // Turning layout mode off adds a second line naming classic mode's controls; turning it on
        // does not. The makieta alias answers in Polish.
        assertEquals("Model railway layout mode set to: DISABLED\n(Classic mode: Pot=Speed, Ch.2=Reverse gear)", run("/minecartchain layoutMode false"));
        assertFalse(MinecartChainConfig.layoutMode);
        assertEquals("Model railway layout mode set to: ENABLED", run("/minecartchain layout true"));
        assertEquals("Tryb makietowy ustawiony na: WYŁĄCZONY", run("/locomotive makieta false"));
        assertFalse(MinecartChainConfig.layoutMode);
    }

    @Test
    void settersNeedLevelTwoAndABoolean() {
        // At op level 1 every setter fails as an unknown command while status still works. At
        // level 2 a non-boolean value is rejected by the argument parser and requireFuel is left
        // false.
        run("op 1");
        for (String setter : List.of("refueling", "fuel", "water", "layoutMode", "layout", "makieta")) {
            assertEquals("Unknown or incomplete command", run("/minecartchain " + setter + " true"));
        }
        assertTrue(run("/locomotive status").startsWith("--- Locomotive Settings ---"));
        run("op 2");
        assertEquals("Invalid boolean, expected true or false but found 'maybe'", run("/minecartchain fuel maybe"));
        assertFalse(MinecartChainConfig.requireFuel);
    }

    @Test
    void loadKeepsFieldsMissingFromTheFile() throws Exception {
        // A file holding only requireWater sets that field and leaves requireFuel and layoutMode
        // at their values. An empty file changes nothing, so requireWater stays true from the
        // previous load.
        Files.writeString(CONFIG, "{\"requireWater\": true}");
        MinecartChainConfig.load();
        assertTrue(MinecartChainConfig.requireWater);
        assertFalse(MinecartChainConfig.requireFuel);
        assertTrue(MinecartChainConfig.layoutMode);
        Files.writeString(CONFIG, "");
        MinecartChainConfig.load();
        assertTrue(MinecartChainConfig.requireWater);
    }
}
