// Stand-in for the game's TextRenderer (class_327): 6 pixels a character (§ codes take none); texts drawn into
// the world are kept, with where the matrix put them, until the next frame.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_327 {
    public record Drawn(class_2561 text, Vector3f anchor, float x, float y, int color) {
    }

    public final List<Drawn> drawn = new ArrayList<>();

    public int method_27525(class_5348 text) {
        return text.getString().replaceAll("§.", "").length() * 6;
    }

    public int method_30882(class_2561 text, float x, float y, int color, boolean shadow, Matrix4f matrix,
            class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) {
        drawn.add(new Drawn(text, matrix.getTranslation(new Vector3f()), x, y, color));
        return method_27525(text);
    }

    public enum class_6415 {
        field_33993, field_33994
    }
}
