/*
 * Persists one client preference, whether the rules should be shown again, in a properties file in
 * the Fabric config directory. The file is read once when the class first loads. Each setter call
 * writes the whole file back at once.
 */
package com.jalrolio.client;

import com.jalrolio.JalroLioMod;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class ClientRulesData {
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("jalrolio-client.properties");
    private static final Properties PROPERTIES = new Properties();
    private static final String KEY_DONT_SHOW_AGAIN = "dont_show_rules_again";

    static {
        // Runs on first use of the class, so isDontShowAgain already reflects the file on its
        // first call.
        load();
    }

    private static void load() {
        // A missing file leaves PROPERTIES empty, so the flag reads as false. A read error is
        // logged and has the same outcome.
        if (Files.exists(CONFIG_PATH)) {
            try (BufferedReader reader = Files.newBufferedReader(CONFIG_PATH)) {
                PROPERTIES.load(reader);
            } catch (IOException e) {
                JalroLioMod.LOGGER.error("Failed to load client config", e);
            }
        }
    }

    private static void save() {
        try {
            // Creates the config directory first, so opening the writer does not fail when it is
            // absent.
            Files.createDirectories(CONFIG_PATH.getParent());
            try (BufferedWriter writer = Files.newBufferedWriter(CONFIG_PATH)) {
                PROPERTIES.store(writer, "Can't Do Challenge Client Config");
            }
        } catch (IOException e) {
            JalroLioMod.LOGGER.error("Failed to save client config", e);
        }
    }

    public static boolean isDontShowAgain() {
        // Boolean.parseBoolean gives true only for "true", ignoring case. Any other stored text,
        // or an absent key, gives false.
        return Boolean.parseBoolean(PROPERTIES.getProperty(KEY_DONT_SHOW_AGAIN, "false"));
    }

    public static void setDontShowAgain(boolean value) {
        PROPERTIES.setProperty(KEY_DONT_SHOW_AGAIN, String.valueOf(value));
        save();
    }
}
