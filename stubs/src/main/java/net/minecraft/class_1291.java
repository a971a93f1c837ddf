// Stand-in for the game's StatusEffect (class_1291).
package net.minecraft;

public class class_1291 {
    private final class_4081 category;
    private final int color;

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    public boolean method_5552(int duration, int amplifier) {
        return false;
    }

    public void method_5572(class_1309 entity, int amplifier) {
    }

    /**
     * Empty here; the game's onRemoved takes off the attribute modifiers the effect added.
     */
    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
    }

    /** The effect's name, from its translation key "effect.<namespace>.<path>". */
    public class_2561 getName() {
        class_2960 id = class_7923.field_41174.getId(this);
        return class_2561.method_43471(id == null ? "effect.minecraft.unknown" : "effect." + id.namespace() + "." + id.path());
    }
}
