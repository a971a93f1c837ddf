// Stand-in for the game's Language (class_2477): assets/<mod id>/lang/<language>.json of every mod, over the
// en_us ones. The language is the system property "language" (zh_cn unless set); a missing key reads as the key.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

import net.fabricmc.loader.impl.launch.knot.Knot;

public class class_2477 {
    private static class_2477 instance;
    private final Map<String, String> translations = new HashMap<>();

    private class_2477(String language) {
        for (String code : new String[] {"en_us", language}) {
            for (String modId : Knot.modIds()) {
                try (InputStream in = class_2477.class.getClassLoader().getResourceAsStream("assets/" + modId + "/lang/" + code + ".json")) {
                    if (in == null) continue;
                    JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                            .entrySet().forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public static synchronized class_2477 method_10517() {
        if (instance == null) instance = new class_2477(System.getProperty("language", "zh_cn"));
        return instance;
    }

    public String method_4679(String key) {
        return translations.getOrDefault(key, key);
    }
}
