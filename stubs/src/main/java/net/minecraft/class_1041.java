// Stand-in for the game's Window (class_1041): an 854x480 window at GUI scale 2.
package net.minecraft;

public class class_1041 {
    private final int scaledWidth = 427;
    private final int scaledHeight = 240;

    public int method_4486() {
        return scaledWidth;
    }

    public int getScaledHeight() {
        return scaledHeight;
    }
}
