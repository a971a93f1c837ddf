// Stand-in for the game's Camera (class_4184): at the player's eyes, turned as the player looks.
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 {
    private class_243 pos = class_243.ZERO;
    private final Quaternionf rotation = new Quaternionf();

    public class_243 method_19326() {
        return pos;
    }

    public Quaternionf method_23767() {
        return rotation;
    }

    void update(class_1297 focused) {
        pos = new class_243(focused.method_23317(), focused.method_23318() + 1.62, focused.method_23321());
        rotation.rotationYXZ(-focused.method_36454() * 0.017453292f, focused.method_36455() * 0.017453292f, 0);
    }
}
