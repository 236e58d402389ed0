/*
 * Keeps three global flags as public static fields and stores them as pretty-printed JSON in
 * minecart_chain.json inside the Fabric config directory. Each setter assigns its field and then
 * calls save, so every change is written out at once, and every save rewrites all three keys. load
 * writes the defaults when the file is absent. Otherwise it overrides only the keys the file
 * contains.
 */
package com.brileria.minecartchain;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class MinecartChainConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("minecart_chain.json");

    public static boolean requireFuel = false;
    public static boolean requireWater = false;
    public static boolean layoutMode = true; // Tryb "Layout" (Makieta)

    private MinecartChainConfig() {
    }

    public static boolean isRefuelingRequired() {
        // True when either requirement is on. For example, fuel off and water on still gives true.
        return requireFuel || requireWater;
    }

    public static void setRefuelingRequired(boolean required) {
        requireFuel = required;
        requireWater = required;
        save();
    }

    public static void setRequireFuel(boolean required) {
        requireFuel = required;
        save();
    }

    public static void setRequireWater(boolean required) {
        requireWater = required;
        save();
    }

    public static void setLayoutMode(boolean enabled) {
        layoutMode = enabled;
        save();
    }

    public static void load() {
        if (!Files.exists(CONFIG_PATH)) {
            // On first run the file does not exist yet, so the current defaults (fuel false, water
            // false, layout true) are written out and nothing is read.
            save();
            return;
        }

        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            JsonObject json = GSON.fromJson(reader, JsonObject.class);
            // Gson returns null for an empty file. In that case every field keeps its current
            // value.
            if (json != null) {
                if (json.has("requireFuel")) {
                    requireFuel = json.get("requireFuel").getAsBoolean();
                }
                if (json.has("requireWater")) {
                    requireWater = json.get("requireWater").getAsBoolean();
                }
                if (json.has("layoutMode")) {
                    layoutMode = json.get("layoutMode").getAsBoolean();
                }
            }
        } catch (Exception e) {
            // Read and parse failures are logged, not thrown. Fields assigned before the failure
            // keep the values already read.
            MinecartChainMod.LOGGER.error("Failed to load minecart_chain config", e);
        }
    }

    public static void save() {
        try {
            // Creates the config directory first so the writer can open the file even when the
            // directory is missing.
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                JsonObject json = new JsonObject();
                json.addProperty("requireFuel", requireFuel);
                json.addProperty("requireWater", requireWater);
                json.addProperty("layoutMode", layoutMode);
                GSON.toJson(json, writer);
            }
        } catch (Exception e) {
            MinecartChainMod.LOGGER.error("Failed to save minecart_chain config", e);
        }
    }
}
