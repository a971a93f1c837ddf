/*
 * Drives the shared TestGame client and checks what it ends up holding or drawing. Packets come
 * either from the server's real sync methods or from send(), which forges bodies the server would
 * not write, such as an unknown challenge id. Results are read from the static stores
 * ClientChallengeData and ClientNetworking, from the current screen, and from the fills and texts
 * of a frame returned by MC.render, compared at exact coordinates and colours. Those stores
 * outlive each test, so tests clear or reset what they rely on.
 */
package com.jalrolio.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import java.util.function.Consumer;

import com.jalrolio.TestGame;
import com.jalrolio.challenge.ChallengeManager;
import com.jalrolio.challenge.ChallengeType;
import com.jalrolio.entity.FireworkRideEntity;
import com.jalrolio.entity.KillerChickenEntity;
import com.jalrolio.entity.ModEntities;
import com.jalrolio.entity.StalkerEntity;
import com.jalrolio.network.ClientNetworking;
import com.jalrolio.network.ModNetworking;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_897;

import org.junit.jupiter.api.Test;

/** The client side: what each server packet changes, the rules screen, the death board, name tags and renderers. */
class ClientTest {
    private static final class_310 MC = TestGame.CLIENT;

    /**
     * Wraps the body in a fresh buffer and sends it on the channel to that player, so a test can
     * write values the client must cope with.
     */
    private static void send(class_3222 to, class_2960 channel, Consumer<class_2540> body) {
        class_2540 buf = PacketByteBufs.create();
        body.accept(buf);
        ServerPlayNetworking.send(to, channel, buf);
    }

    @Test
    void serverPacketsUpdateTheClient() {
        // Only me joins through the client, so every packet below lands in this client's stores;
        // other exists only on the server.
        class_3222 me = TestGame.joinOnClient("Receiver"), other = TestGame.join("Other");
        UUID id = me.method_5667(), otherId = other.method_5667();
        // The client stores are static and may still hold data from earlier tests.
        ClientChallengeData.clearAll();
        // A valid UUID followed by an id that names no challenge.
        Consumer<class_2540> unknown = b -> b.method_10797(otherId).method_10814("no_such");
        send(me, ModNetworking.SYNC_CHALLENGE_PACKET, unknown);
        assertTrue(ClientChallengeData.isGameStarted(), "an unknown id still marks the game started");
        assertNull(ClientChallengeData.getPlayerChallenge(otherId));
        // A real sync sets NO_SPRINT first, so the next forged packet can show that an unknown id
        // leaves the old challenge in place.
        ChallengeManager.setPlayerChallenge(otherId, ChallengeType.NO_SPRINT);
        ChallengeManager.syncPlayerChallengeToOthers(other);
        send(me, ModNetworking.SYNC_CHALLENGE_PACKET, unknown);
        assertEquals(ChallengeType.NO_SPRINT, ClientChallengeData.getPlayerChallenge(otherId), "an unknown id keeps the old one");
        send(me, ModNetworking.REMOVE_CHALLENGE_PACKET, b -> b.method_10797(otherId));
        assertNull(ClientChallengeData.getPlayerChallenge(otherId));
        // Cleared again so that the start packet, whose body is empty, must set the started flag
        // by itself.
        ClientChallengeData.clearAll();
        send(me, ModNetworking.GAME_START_PACKET, b -> {});
        assertTrue(ClientChallengeData.isGameStarted());

        // Three deaths, level 2 and progress 7 come back as 3, 2, 7 from the per-player getters.
        for (int i = 0; i < 3; i++) ChallengeManager.incrementDeathCount(id);
        ChallengeManager.setPlayerTriggerLevel(id, 2);
        ChallengeManager.setPlayerTriggerProgress(id, 7);
        ChallengeManager.syncDeathCountToPlayer(me);
        ChallengeManager.syncTriggerDataToPlayer(me);
        assertEquals(List.of(3, 2, 7), List.of(ClientNetworking.getPlayerDeathCount(), ClientNetworking.getTriggerLevel(),
                ClientNetworking.getTriggerProgress()));
        // The board covers every player on the server, so other appears with 0 deaths and its name
        // even though it never died.
        ChallengeManager.syncDeathBoardToAllPlayers(TestGame.SERVER);
        ClientNetworking.DeathBoardEntry entry = ClientNetworking.getDeathBoardEntries().get(id);
        assertEquals(List.of(me.method_5477().getString(), 3, 2, 7),
                List.of(entry.playerName, entry.deathCount, entry.triggerLevel, entry.triggerProgress));
        assertEquals(0, ClientNetworking.getAllDeathCounts().get(otherId));
        assertEquals(other.method_5477().getString(), ClientNetworking.getPlayerNames().get(otherId));
        // other never died, so the server holds no count for it. The all-counts packet replaces
        // the client map, which removes the 0 the board left.
        ChallengeManager.syncAllDeathCountsToAllPlayers(TestGame.SERVER);
        assertEquals(3, ClientNetworking.getAllDeathCounts().get(id));
        assertFalse(ClientNetworking.getAllDeathCounts().containsKey(otherId), "the counts are replaced as a whole");
        ChallengeManager.syncAllTriggerDataToAllPlayers(TestGame.SERVER);
        assertArrayEquals(new int[] { 2, 7 }, ClientNetworking.getAllTriggerData().get(id));
        assertFalse(ClientNetworking.getAllTriggerData().containsKey(otherId));
        assertTrue(ClientNetworking.getPlayerNames().containsKey(otherId), "names stay from the board");

        // Cleared so the next packet can show that an unknown id draws no title at all.
        MC.field_1705.title = null;
        send(me, ModNetworking.CHALLENGE_TRIGGERED_PACKET, b -> b.method_10814("no_such"));
        assertNull(MC.field_1705.title);
        // A real violation sends the packet with NO_JUMP's id, and the client sets the title and
        // subtitle from it.
        ChallengeManager.handleChallengeViolation(me, ChallengeType.NO_JUMP);
        assertEquals("你触发了挑战！", MC.field_1705.title.getString());
        assertEquals("不要跳跃", MC.field_1705.subtitle.getString());
    }

    @Test
    void rulesScreenOpensOnJoinAndItsStartButtonSavesStartsAndGoesBack() throws IOException {
        // The path is relative to the working directory. Deleting the file and clearing the flag
        // makes the join below open the rules screen.
        Path config = Path.of("config/jalrolio-client.properties");
        ClientRulesData.setDontShowAgain(false);
        Files.deleteIfExists(config);
        // The finally block resets the flag that the checkbox turns on.
        try {
            class_3222 me = TestGame.joinOnClient("Reader");
            class_437 previous = MC.field_1755;
            assertInstanceOf(RulesScreen.class, previous);
            // The packet opens a second rules screen, while the one from the join stays as the
            // screen to go back to.
            ServerPlayNetworking.send(me, ModNetworking.SHOW_RULES_PACKET, PacketByteBufs.create());
            class_437 screen = MC.field_1755;
            assertNotSame(previous, screen);
            // Every position below is an offset from the screen centre.
            int cx = screen.field_22789 / 2, cy = screen.field_22790 / 2;
            class_332 frame = MC.render(20f);
            // The panel is 320 by 280 pixels, reaching 160 left and 120 above the centre and 160
            // right and 160 below it.
            assertTrue(frame.fills.contains(new class_332.Fill(cx - 160, cy - 120, cx + 160, cy + 160, 0xCC000000)), "the panel");
            // Rule lines are told apart from titles and buttons by their x of cx - 140.
            List<String> lines = frame.texts.stream().filter(t -> t.x() == cx - 140).map(t -> t.text().getString()).toList();
            assertEquals(8, lines.size(), lines.toString());
            assertTrue(lines.get(0).contains("系统会随机分配") && lines.get(7).contains("保持专注"), lines.toString());
            String all = TestGame.text(frame.texts.stream().map(class_332.Label::text).toList());
            assertTrue(all.contains("不要做挑战") && all.contains("游戏规则"), all);

            // Clicks inside the checkbox at (cx - 99, cy + 71), then inside the start button at
            // (cx - 59, cy + 101); both clicks report handled.
            assertTrue(screen.mouseClicked(cx - 99, cy + 71), "the checkbox");
            assertTrue(screen.mouseClicked(cx - 59, cy + 101), "the start button");
            Properties saved = new Properties();
            try (Reader in = Files.newBufferedReader(config)) {
                saved.load(in);
            }
            // The start button saved the checked box, started the player on the server with a
            // challenge, and went back to the screen that was open before.
            assertEquals("true", saved.getProperty("dont_show_rules_again"));
            assertTrue(ChallengeManager.isPlayerActive(me.method_5667()) && ChallengeManager.hasChallenge(me.method_5667()));
            assertSame(previous, MC.field_1755);
            // With the saved flag set, a later join opens no screen.
            TestGame.joinOnClient("Returning");
            assertNull(MC.field_1755);
        } finally {
            ClientRulesData.setDontShowAgain(false);
        }
    }

    @Test
    void deathBoardDrawsRowsByDeathsWithTheLocalPlayerMarked() {
        class_3222 me = TestGame.joinOnClient("Ranked");
        // Closes any open screen so that the frame shows the board.
        MC.method_1507(null);
        String name = me.method_5477().getString();
        assertTrue(MC.render(1f).texts.stream().anyMatch(t -> t.text().getString().equals(name)), "the board sent on join");
        // A board with zero entries draws nothing, not even its background.
        send(me, ModNetworking.SYNC_DEATH_BOARD_PACKET, b -> b.writeInt(0));
        class_332 empty = MC.render(1f);
        assertTrue(empty.fills.isEmpty() && empty.texts.isEmpty());
        // Three entries in no order, each written as UUID, name, deaths, level, progress; the
        // local player is the middle one.
        send(me, ModNetworking.SYNC_DEATH_BOARD_PACKET, b -> {
            b.writeInt(3);
            b.method_10797(UUID.randomUUID()).method_10814("Low").writeInt(1).writeInt(0).writeInt(0);
            b.method_10797(me.method_5667()).method_10814(name).writeInt(12).writeInt(1).writeInt(7);
            b.method_10797(UUID.randomUUID()).method_10814("High").writeInt(30).writeInt(9).writeInt(15);
        });
        class_332 frame = MC.render(1f);
        // The board sits 180 pixels left of the scaled window's right edge and is 160 wide.
        int x = MC.method_22683().method_4486() - 180;
        // The top is at 20 and the height is 60 plus 35 per row, so three rows end at 185.
        assertTrue(frame.fills.contains(new class_332.Fill(x, 20, x + 160, 20 + 60 + 3 * 35, 0x80000000)), "the background");
        // Rows are sorted by deaths (30, 12, 1) and ranked from #1; High's level of 9 shows as
        // Lv.5.
        assertEquals(List.of("#1 ", "High", "死亡: 30", "Lv.5 ", "#2 ", name, "死亡: 12", "Lv.1 ", "#3 ", "Low", "死亡: 1", "Lv.0 "),
                frame.texts.stream().filter(t -> t.x() == x + 5 || t.x() == x + 25).map(t -> t.text().getString()).toList());
        assertEquals(List.of(List.of(class_124.field_1068), List.of(class_124.field_1060), List.of(class_124.field_1068)),
                frame.texts.stream().filter(t -> List.of("High", name, "Low").contains(t.text().getString()))
                        .map(t -> ((class_5250) t.text()).getFormatting()).toList(), "only the local player is green");
        // Bars start at x + 65 and are 85 wide when full. High's progress of 15 fills all 85, the
        // local player's 7 gives 59, and Low's 0 draws nothing. Rows are 35 apart, so the bars sit
        // at y 79 and 114. Fills in the two other colours at the same x are left out.
        assertEquals(List.of(new class_332.Fill(x + 65, 79, x + 150, 87, 0xFFAA00AA), new class_332.Fill(x + 65, 114, x + 124, 122, 0xFFFFFF55)),
                frame.fills.stream().filter(f -> f.x1() == x + 65 && f.color() != 0xFF333333 && f.color() != 0xFF555555).toList(),
                "progress bars: clamped to 10 of 10, 7 of 10, none for 0");
    }

    @Test
    void nameTagsShowOtherPlayersChallengesWithin64BlocksOnceTheGameStarted() {
        class_3222 me = TestGame.joinOnClient("Watcher");
        // The watcher stands at x 5000.5, and the three others stand 10, 64 and 64.5 blocks
        // further along x.
        me.method_5814(5000.5, 64, 0.5);
        ChallengeType[] challenges = { ChallengeType.NO_JUMP, ChallengeType.NO_SPRINT, ChallengeType.NO_CROUCH };
        double[] distances = { 10, 64, 64.5 };
        for (int i = 0; i < 3; i++) {
            class_3222 other = TestGame.join("Tagged");
            other.method_5814(5000.5 + distances[i], 64, 0.5);
            ChallengeManager.setPlayerChallenge(other.method_5667(), challenges[i]);
            ChallengeManager.syncPlayerChallengeToOthers(other);
        }
        // The watcher's own challenge is synced to itself but never drawn, since only two labels
        // appear below.
        send(me, ModNetworking.SYNC_CHALLENGE_PACKET, b -> b.method_10797(me.method_5667()).method_10814("no_swim"));
        // With the started flag off, nothing is drawn, even for players in range.
        ClientChallengeData.setGameStarted(false);
        MC.render(1f);
        assertTrue(MC.field_1772.drawn.isEmpty(), "none before the game starts");
        // The /startgame command, run as the watcher, makes the tags appear.
        TestGame.SERVER.getCommandManager().execute(me.getCommandSource(), "/startgame");
        MC.render(1f);
        // 64 blocks is still in range and 64.5 is not. Each label is the challenge name followed
        // by the anchor's x, which here equals that player's offset from the watcher.
        assertEquals(List.of("不要跳跃 10.0", "不要疾跑 64.0"),
                MC.field_1772.drawn.stream().map(d -> d.text().getString() + " " + d.anchor().x).toList());
        assertEquals(1.8f + 0.8f - 1.62f, MC.field_1772.drawn.get(0).anchor().y, 1e-4, "above the head");
    }

    @Test
    void entityRenderersGiveTexturesAndLabels() throws IOException {
        class_3218 world = TestGame.SERVER.getOverworld();
        StalkerEntity stalker = ModEntities.STALKER.create(world);
        class_897<StalkerEntity> stalkers = EntityRendererRegistry.create(ModEntities.STALKER);
        class_2960 texture = stalkers.method_3931(stalker);
        // The stalker texture is the mod's own, and its first four bytes must be the PNG
        // signature.
        assertEquals("jalrolio:textures/entity/stalker.png", texture.toString());
        try (InputStream png = getClass().getResourceAsStream("/assets/jalrolio/" + texture.path())) {
            assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, png.readNBytes(4), "the texture ships as a PNG");
        }
        assertEquals("追踪者", stalkers.label(stalker).getString());
        KillerChickenEntity chicken = ModEntities.KILLER_CHICKEN.create(world);
        class_897<KillerChickenEntity> chickens = EntityRendererRegistry.create(ModEntities.KILLER_CHICKEN);
        // The killer chicken reuses the game's chicken texture.
        assertEquals("minecraft:textures/entity/chicken.png", chickens.method_3931(chicken).toString());
        assertEquals("杀手", chickens.label(chicken).getString());
        FireworkRideEntity ride = ModEntities.FIREWORK_RIDE.create(world);
        // Even with a custom name and method_5880(true), the ride renderer gives no texture and no
        // label.
        ride.method_5665(class_2561.method_43470("Ride"));
        ride.method_5880(true);
        class_897<FireworkRideEntity> rides = EntityRendererRegistry.create(ModEntities.FIREWORK_RIDE);
        assertNull(rides.method_3931(ride));
        assertNull(rides.label(ride), "the ride never shows a name");
    }
}
