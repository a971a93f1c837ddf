/*
 * Draws a floating label above every other player who has a known challenge, after entities render
 * each frame. The challenge comes from ClientChallengeData and is looked up by the player's UUID.
 * Nothing is drawn until that class reports the game as started. register must run once to hook
 * the render callback, and the registered flag makes any later call a no-op.
 */
package com.jalrolio.client;

import com.jalrolio.challenge.ChallengeType;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

@Environment(EnvType.CLIENT)
public class ChallengeNameTagRenderer {
    private static boolean registered = false;

    public static void register() {
        // Guard so repeated calls do not add a second listener, which would draw every label
        // twice.
        if (registered) return;
        WorldRenderEvents.AFTER_ENTITIES.register(ChallengeNameTagRenderer::render);
        registered = true;
    }

    /**
     * Returns early when either client field checked is null or when the game has not started.
     * This keeps labels hidden outside an active game.
     */
    private static void render(WorldRenderContext ctx) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null) return;
        if (!ClientChallengeData.isGameStarted()) return;

        class_4587 matrices = ctx.matrixStack();
        if (matrices == null) return;

        class_4597.class_4598 imm = mc.method_22940().method_23000();

        for (class_1657 p : mc.field_1687.method_18456()) {
            // Skips the local player by comparing UUIDs, so your own challenge is never drawn over
            // your head.
            if (p.method_5667().equals(mc.field_1724.method_5667())) continue;

            ChallengeType c = ClientChallengeData.getPlayerChallenge(p.method_5667());
            if (c == null) continue;

            // The threshold is 64 * 64 = 4096, a squared value, so labels show only within a
            // radius of 64.
            if (mc.field_1724.method_5858(p) > 64 * 64) continue;

            matrices.method_22903();
            try {
                class_243 cam = mc.field_1773.method_19418().method_19326();
                float d = ctx.tickDelta();
                // Interpolates between the previous and current coordinate by the frame's tick
                // delta, then subtracts the camera position. Example: previous 10, current 12, d =
                // 0.25 gives 10.5 before the camera offset.
                double x = p.field_6014 + (p.method_23317() - p.field_6014) * d - cam.field_1352;
                // Adds the player's height plus 0.8 so the label floats just above the head.
                double y = p.field_6036 + (p.method_23318() - p.field_6036) * d - cam.field_1351 + p.method_17682() + 0.8;
                double z = p.field_5969 + (p.method_23321() - p.field_5969) * d - cam.field_1350;

                matrices.method_22904(x, y, z);
                matrices.method_22907(mc.field_1773.method_19418().method_23767());
                // Shrinks the text to 0.025 scale, and the negative factors mirror two axes so the
                // text reads the right way up.
                matrices.method_22905(-0.025f, -0.025f, 0.025f);

                class_2561 text = class_2561.method_43471(c.getTranslationKey())
                    .method_27695(class_124.field_1061, class_124.field_1067);

                class_327 tr = mc.field_1772;
                // The text is drawn starting at -w / 2, which centres it on the player. For
                // example, w = 40 starts it at -20.
                int w = tr.method_27525(text);

                // 15728880 is full brightness
                tr.method_30882(text, -w / 2.0f, 0, 0xFFFFFF, false, matrices.method_23760().method_23761(),
                    imm, class_327.class_6415.field_33994, 0, 15728880);
            } finally {
                // The pop sits in finally so the matrix stack stays balanced even if drawing
                // throws partway through.
                matrices.method_22909();
            }
        }
    }
}
