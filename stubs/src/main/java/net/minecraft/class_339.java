// Stand-in for the game's ClickableWidget (class_339): a box with a message; a click inside it presses it.
package net.minecraft;

public abstract class class_339 implements class_364 {
    protected final int x, y, width, height;
    protected final class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public abstract void onClick();

    public class_2561 getMessage() {
        return message;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51439(class_310.method_1551().field_1772, message, x, y, 0xFFFFFF, true);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY) {
        // Presses even an inactive or hidden widget, which the game ignores, and plays no click
        // sound.
        if (mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        onClick();
        return true;
    }
}
