// Stand-in for the game's NbtCompound (class_2487): named ints, strings and UUIDs; a missing int reads 0,
// a missing string "".
package net.minecraft;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 implements Serializable {
    private final Map<String, Object> entries = new HashMap<>();

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    public int method_10550(String key) {
        return entries.get(key) instanceof Integer value ? value : 0;
    }

    public String method_10558(String key) {
        return entries.get(key) instanceof String value ? value : "";
    }

    public void method_10569(String key, int value) {
        entries.put(key, value);
    }

    public void method_10582(String key, String value) {
        entries.put(key, value);
    }

    /**
     * A missing key gives null here, while the game's getUuid throws.
     */
    public UUID method_25926(String key) {
        return (UUID) entries.get(key);
    }

    public void method_25927(String key, UUID value) {
        entries.put(key, value);
    }
}
