// Stand-in for the game's Slot (class_1735).
package net.minecraft;

public class class_1735 {
    /**
     * Holds its own stack; the game's slot reads it from its inventory.
     */
    private class_1799 stack = class_1799.field_8037;

    public class_1799 method_7677() {
        return stack;
    }

    public boolean method_7681() {
        return !stack.method_7960();
    }

    public void setStack(class_1799 stack) {
        this.stack = stack;
    }
}
