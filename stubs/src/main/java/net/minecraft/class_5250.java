// Stand-in for Minecraft 1.21.1 MutableText: literal or translated text with siblings and formats.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class class_5250 implements class_2561 {
    private static Map<String, String> language;
    private final String literal, key;
    private final List<class_2561> siblings = new ArrayList<>();
    public final List<class_124> formats = new ArrayList<>();
    class_5250(String literal, String key) { this.literal = literal; this.key = key; }
    public class_5250 method_10852(class_2561 text) { siblings.add(text); return this; }
    public class_5250 method_27692(class_124 f) { formats.add(f); return this; }
    public class_5250 method_27695(class_124... f) { formats.addAll(List.of(f)); return this; }
    public String getString() {
        StringBuilder b = new StringBuilder(literal != null ? literal : translate(key));
        for (class_2561 s : siblings) b.append(s.getString());
        return b.toString();
    }
    public String toString() { return getString(); }
    /**
     * Text comes only from en_us files on the class path for namespaces in one registry, with no
     * argument formatting, loaded once on first use; a missing key yields the key itself.
     */
    static synchronized String translate(String key) {
        if (language == null) {
            language = new HashMap<>();
            for (String ns : new TreeSet<>(class_7923.field_41178.method_10235().stream().map(class_2960::method_12836).toList()))
                try (var in = ClassLoader.getSystemResourceAsStream("assets/" + ns + "/lang/en_us.json")) {
                    if (in != null) new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class).entrySet().forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
                } catch (java.io.IOException ignored) {
                }
        }
        return language.getOrDefault(key, key);
    }
}
