// Stand-in for the game's Item (class_1792).
package net.minecraft;

public class class_1792 {
    private final boolean food;

    public class_1792() {
        this(false);
    }

    public class_1792(boolean food) {
        this.food = food;
    }

    public boolean method_19263() {
        return food;
    }
}
