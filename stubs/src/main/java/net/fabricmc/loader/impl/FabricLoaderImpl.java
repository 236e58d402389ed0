// Stand-in for Fabric Loader's loader: the mods read from every fabric.mod.json on the class path.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.loader.api.FabricLoader;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();
    public record Mod(String id, Map<String, List<String>> entrypoints, List<String> mixins) {}
    public final Map<String, Mod> mods = new LinkedHashMap<>();

    private FabricLoaderImpl() {
        List<URL> urls = List.of();
        try { urls = Collections.list(ClassLoader.getSystemResources("fabric.mod.json")); } catch (IOException e) { FabricAgent.error("Listing fabric.mod.json", e); }
        for (URL url : urls) try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
            Map<String, List<String>> entrypoints = new LinkedHashMap<>();
            if (o.has("entrypoints")) o.getAsJsonObject("entrypoints").entrySet().forEach(e -> entrypoints.put(e.getKey(), names(e.getValue(), "value")));
            // A later fabric.mod.json with an id already seen is silently dropped; Fabric Loader
            // rejects duplicate mod ids.
            mods.putIfAbsent(o.get("id").getAsString(), new Mod(o.get("id").getAsString(), entrypoints, names(o.get("mixins"), "config")));
        } catch (Exception e) { FabricAgent.error("Reading " + url, e); }
    }

    private static List<String> names(JsonElement array, String key) {
        List<String> names = new ArrayList<>();
        if (array != null) for (JsonElement e : array.getAsJsonArray()) names.add((e.isJsonObject() ? e.getAsJsonObject().get(key) : e).getAsString());
        return names;
    }

    @Override public Path getGameDir() { return Path.of(System.getProperty("fabric.gameDir", "")).toAbsolutePath().normalize(); }
    @Override public Path getConfigDir() {
        Path dir = getGameDir().resolve("config");
        try { return Files.createDirectories(dir); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    /**
     * Only ids from fabric.mod.json count here; Fabric Loader also reports built-in mods such as
     * minecraft and java.
     */
    @Override public boolean isModLoaded(String id) { return mods.containsKey(id); }
}
