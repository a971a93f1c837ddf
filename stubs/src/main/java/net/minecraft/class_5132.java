// Stand-in for the game's DefaultAttributeContainer (class_5132), with the default attributes of each living
// entity type; a living entity whose type has none can't be made.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_5132 {
    public static final Map<class_1299<?>, class_5133> DEFAULTS = new ConcurrentHashMap<>();

    public static class class_5133 {
        private final Map<class_1320, Double> values = new HashMap<>();

        public class_5133 method_26868(class_1320 attribute, double baseValue) {
            values.put(attribute, baseValue);
            return this;
        }

        public double get(class_1320 attribute) {
            return values.getOrDefault(attribute, attribute.fallback);
        }
    }
}
