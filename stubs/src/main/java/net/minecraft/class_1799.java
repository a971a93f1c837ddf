// Stand-in for the game's ItemStack (class_1799): an item and a count. Food takes 32 ticks to use, and when it
// is used up it feeds its user and one is eaten.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);
    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_7960() {
        return item == class_1802.field_8162 || count <= 0;
    }

    public int getCount() {
        return count;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public boolean method_19267() {
        return method_7909().method_19263();
    }

    public int method_7935() {
        return method_7909().method_19263() ? 32 : 0;
    }

    public class_1799 method_7910(class_1937 world, class_1309 user) {
        if (method_7909().method_19263()) {
            if (user instanceof class_1657 player) player.method_7344().method_7585(4, 0.3f);
            method_7934(1);
        }
        return this;
    }
}
