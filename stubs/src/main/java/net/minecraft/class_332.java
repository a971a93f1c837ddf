// Stand-in for the game's DrawContext (class_332): keeps the rectangles and texts drawn in a frame.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record Fill(int x1, int y1, int x2, int y2, int color) {
    }

    public record Label(class_2561 text, int x, int y, int color) {
    }

    public final List<Fill> fills = new ArrayList<>();
    public final List<Label> texts = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        fills.add(new Fill(x1, y1, x2, y2, color));
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        texts.add(new Label(text, x, y, color));
        return x + textRenderer.method_27525(text);
    }
}
