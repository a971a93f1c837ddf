// Stand-in for the game's EntityType (class_1299): how an entity of the type is made, its group and size; the
// vanilla living types come with their default attributes.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = living(null, 0.6f, 1.8f, 20);
    public static final class_1299<class_1428> field_6132 = living(class_1428::new, 0.4f, 0.7f, 4);
    public static final class_1299<class_1646> field_6077 = living(class_1646::new, 0.6f, 1.95f, 20);
    public static final class_1299<class_1314> field_6093 = living(class_1314::new, 0.9f, 0.9f, 10),
            field_6085 = living(class_1314::new, 0.9f, 1.4f, 10), field_6115 = living(class_1314::new, 0.9f, 1.3f, 8);
    public static final class_1299<class_1588> field_6051 = living(class_1588::new, 0.6f, 1.95f, 20),
            field_6054 = living(class_1588::new, 0.6f, 1.95f, 20), field_6137 = living(class_1588::new, 0.6f, 1.99f, 20),
            field_6098 = living(class_1588::new, 0.6f, 1.99f, 20), field_6046 = living(class_1588::new, 0.6f, 1.7f, 20),
            field_6079 = living(class_1588::new, 1.4f, 0.9f, 16), field_6084 = living(class_1588::new, 0.7f, 0.5f, 12),
            field_6091 = living(class_1588::new, 0.6f, 2.9f, 40);

    private final class_4049<T> factory;
    private final class_4048 dimensions;

    /**
     * spawnGroup is dropped here; the game's type keeps it.
     */
    public class_1299(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions) {
        this.factory = factory;
        this.dimensions = dimensions;
    }

    private static <T extends class_1309> class_1299<T> living(class_4049<T> factory, float width, float height, double health) {
        class_1299<T> type = new class_1299<>(factory, class_1311.field_6302, class_4048.method_18385(width, height));
        // Only max health goes in here; the game's living defaults also hold speed, armor and
        // more.
        class_5132.DEFAULTS.put(type, new class_5132.class_5133().method_26868(class_5134.field_23716, health));
        return type;
    }

    public T create(class_1937 world) {
        return factory.create(this, world);
    }

    public class_4048 getDimensions() {
        return dimensions;
    }

    public String getTranslationKey() {
        class_2960 id = class_7923.field_41177.getId(this);
        return id == null ? "entity.minecraft.unknown" : "entity." + id.namespace() + "." + id.path();
    }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
