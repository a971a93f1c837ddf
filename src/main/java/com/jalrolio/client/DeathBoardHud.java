/*
 * Draws a death leaderboard on the HUD each frame from the entries held by ClientNetworking. The
 * rows are sorted by death count, highest first. Each row shows rank, name, deaths, a trigger
 * level and a ten-step progress bar. Nothing is drawn when there are no entries or when either
 * client field checked is null. register hooks the callback once and ignores later calls.
 */
package com.jalrolio.client;

import com.jalrolio.network.ClientNetworking;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class DeathBoardHud {
    private static boolean registered = false;

    public static void register() {
        if (registered) return;
        HudRenderCallback.EVENT.register(DeathBoardHud::render);
        registered = true;
    }

    private static void render(class_332 context, float tickDelta) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        class_327 tr = mc.field_1772;
        Map<UUID, ClientNetworking.DeathBoardEntry> entries = ClientNetworking.getDeathBoardEntries();

        if (entries.isEmpty()) return;

        List<ClientNetworking.DeathBoardEntry> sortedEntries = new ArrayList<>(entries.values());
        // Sorts in descending order of deaths. List.sort is stable, so tied counts keep the map's
        // iteration order.
        sortedEntries.sort((a, b) -> Integer.compare(b.deathCount, a.deathCount));

        // The panel's left edge is 180 left of the width value, and the panel is 160 wide, which
        // leaves a 20 margin on the right.
        int x = mc.method_22683().method_4486() - 180;
        int y = 20;
        int bgWidth = 160;
        // The height grows by 35 per row. Example: 3 entries give 60 + 105 = 165.
        int bgHeight = 60 + sortedEntries.size() * 35;

        drawBackground(context, x, y, bgWidth, bgHeight);

        // Draw title
        class_2561 title = class_2561.method_43470("死亡榜").method_27695(class_124.field_1061, class_124.field_1067);
        // Centres the title by offsetting it half the spare width. Example: with a title 40 wide
        // the offset is (160 - 40) / 2 = 60.
        context.method_51439(tr, title, x + (bgWidth - tr.method_27525(title)) / 2, y + 10, 0xFFFFFF, true);

        int currentY = y + 35;
        int rank = 1;

        for (ClientNetworking.DeathBoardEntry entry : sortedEntries) {
            String playerName = entry.playerName;
            int deathCount = entry.deathCount;
            // Clamps the level to 0–5 and the progress to 0–10. Out-of-range server values
            // therefore still map to a colour and a bar inside its frame.
            int triggerLevel = Math.max(0, Math.min(5, entry.triggerLevel));
            int triggerProgress = Math.max(0, Math.min(10, entry.triggerProgress));

            // Only the top three ranks get distinct colours, and the rest share the default
            // format.
            class_124 rankColor = rank <= 3 ? getRankColor(rank) : class_124.field_1068;
            class_2561 rankText = class_2561.method_43470("#" + rank + " ").method_27692(rankColor);
            context.method_51439(tr, rankText, x + 5, currentY, 0xFFFFFF, true);

            // Finds the UUID back by name so the local player's row can be highlighted. Rows with
            // no match give null, and equals(null) is false, so those rows are never highlighted.
            UUID playerUuid = getPlayerUuidByName(entries, playerName);
            boolean isCurrentPlayer = mc.field_1724.method_5667().equals(playerUuid);

            class_2561 playerText = class_2561.method_43470(playerName).method_27692(isCurrentPlayer ? class_124.field_1060 : class_124.field_1068);
            context.method_51439(tr, playerText, x + 25, currentY, 0xFFFFFF, true);

            class_2561 deathText = class_2561.method_43470("死亡: " + deathCount).method_27692(class_124.field_1080);
            context.method_51439(tr, deathText, x + 25, currentY + 12, 0xFFFFFF, true);

            // Draw trigger level on a separate row
            class_124 levelColor = getLevelColor(triggerLevel);
            class_2561 levelText = class_2561.method_43470("Lv." + triggerLevel + " ").method_27692(levelColor);
            context.method_51439(tr, levelText, x + 25, currentY + 24, 0xFFFFFF, true);

            // Draw progress bar on the same row, right of the level
            int barX = x + 65;
            int barY = currentY + 24;
            int barWidth = 85;
            int barHeight = 8;

            double progressRatio = triggerProgress / 10.0;
            // Progress maps linearly onto 85 units, and the cast truncates. Example: progress 7
            // gives 0.7 * 85 = 59.5, which becomes 59.
            int filledWidth = (int)(barWidth * progressRatio);

            // Draw progress bar background
            context.method_25294(barX, barY, barX + barWidth, barY + barHeight, 0xFF333333);
            if (filledWidth > 0) {
                context.method_25294(barX, barY, barX + filledWidth, barY + barHeight, getLevelColorInt(triggerLevel));
            }

            // Draw border
            context.method_25294(barX, barY, barX + barWidth, barY + 1, 0xFF555555);
            context.method_25294(barX, barY + barHeight - 1, barX + barWidth, barY + barHeight, 0xFF555555);
            context.method_25294(barX, barY, barX + 1, barY + barHeight, 0xFF555555);
            context.method_25294(barX + barWidth - 1, barY, barX + barWidth, barY + barHeight, 0xFF555555);

            currentY += 35;
            rank++;
        }
    }

    /**
     * Returns the first entry, in map iteration order, whose name matches, or null if there is
     * none. Players sharing a name resolve to one UUID.
     */
    private static UUID getPlayerUuidByName(Map<UUID, ClientNetworking.DeathBoardEntry> entries, String name) {
        for (Map.Entry<UUID, ClientNetworking.DeathBoardEntry> entry : entries.entrySet()) {
            if (entry.getValue().playerName.equals(name)) return entry.getKey();
        }
        return null;
    }

    private static class_124 getRankColor(int rank) {
        return switch (rank) {
            case 1 -> class_124.field_1065;
            case 2 -> class_124.field_1080;
            case 3 -> class_124.field_1054;
            default -> class_124.field_1068;
        };
    }

    /**
     * Levels map to the same hues as getLevelColorInt, so the label colour and bar colour match.
     * Both switches must change together.
     */
    private static class_124 getLevelColor(int level) {
        return switch (level) {
            case 0 -> class_124.field_1068;
            case 1 -> class_124.field_1054;
            case 2 -> class_124.field_1065;
            case 3 -> class_124.field_1061;
            case 4 -> class_124.field_1079;
            case 5 -> class_124.field_1064;
            default -> class_124.field_1068;
        };
    }

    /**
     * ARGB values with a full alpha byte. After clamping in render, the default branch is not
     * reached from there.
     */
    private static int getLevelColorInt(int level) {
        return switch (level) {
            case 0 -> 0xFFAAAAAA;
            case 1 -> 0xFFFFFF55;
            case 2 -> 0xFFFFAA00;
            case 3 -> 0xFFFF5555;
            case 4 -> 0xFFAA0000;
            case 5 -> 0xFFAA00AA;
            default -> 0xFFAAAAAA;
        };
    }

    private static void drawBackground(class_332 context, int x, int y, int width, int height) {
        // Alpha 0x80 makes the fill half transparent. Four 2-unit strips in 0xFFFF5555 then frame
        // it.
        int color = 0x80000000;
        context.method_25294(x, y, x + width, y + height, color);
        context.method_25294(x, y, x + width, y + 2, 0xFFFF5555);
        context.method_25294(x, y + height - 2, x + width, y + height, 0xFFFF5555);
        context.method_25294(x, y, x + 2, y + height, 0xFFFF5555);
        context.method_25294(x + width - 2, y, x + width, y + height, 0xFFFF5555);
    }
}
