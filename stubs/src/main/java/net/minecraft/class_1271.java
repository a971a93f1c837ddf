// Stand-in for the game's TypedActionResult (class_1271).
package net.minecraft;

public class class_1271<T> {
    private final class_1269 result;
    /**
     * Unlike the game's class, no getter returns this value here.
     */
    private final T value;

    public class_1271(class_1269 result, T value) {
        this.result = result;
        this.value = value;
    }

    public static <T> class_1271<T> method_22427(T data) {
        return new class_1271<>(class_1269.field_5812, data);
    }

    public static <T> class_1271<T> method_22430(T data) {
        return new class_1271<>(class_1269.field_5811, data);
    }

    public static <T> class_1271<T> method_22431(T data) {
        return new class_1271<>(class_1269.field_5814, data);
    }

    public class_1269 getResult() {
        return result;
    }
}
