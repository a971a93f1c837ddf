// Stand-in for the game's HostileEntity (class_1588); here also the plain monsters (zombie, creeper, ...).
package net.minecraft;

public class class_1588 extends class_1314 {
    public class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_26918() {
        return new class_5132.class_5133().method_26868(class_5134.field_23716, 20).method_26868(class_5134.field_23717, 16)
                .method_26868(class_5134.field_23721, 2);
    }
}
