// Stand-in for the game's FluidState (class_3610): none, a still fluid or a flowing one.
package net.minecraft;

public class class_3610 {
    private final boolean empty;
    private final boolean still;

    public class_3610(boolean empty, boolean still) {
        this.empty = empty;
        this.still = still;
    }

    public boolean method_15769() {
        return empty;
    }

    public boolean method_15771() {
        return still;
    }
}
