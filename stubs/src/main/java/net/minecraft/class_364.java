// Stand-in for the game's Element (class_364): a part of a screen that is drawn and can be clicked.
package net.minecraft;

public interface class_364 {
    void method_25394(class_332 context, int mouseX, int mouseY, float delta);

    boolean mouseClicked(double mouseX, double mouseY);
}
