/*
 * Exercises the server's player lifecycle, the /startgame and /see commands, and the periodic
 * challenge timer through TestGame's recording connections. Players join with join or
 * joinOnClient, and commands run through run with the player's own command source. Each connection
 * records the packet ids it was sent, which sent and triggers read back. Private ChallengeManager
 * state such as onlinePlayers and challengeStartTimes is reached by reflection through state, so a
 * test can inspect it or backdate it. Chat checks compare the string of the last message, and
 * error also checks that message's formatting.
 */
package com.jalrolio;

import static com.jalrolio.TestGame.SERVER;
import static com.jalrolio.TestGame.chat;
import static com.jalrolio.TestGame.join;
import static com.jalrolio.TestGame.joinOnClient;
import static com.jalrolio.TestGame.tick;
import static com.jalrolio.network.ModNetworking.*;
import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.jalrolio.challenge.ChallengeManager;
import com.jalrolio.challenge.ChallengeType;
import com.jalrolio.client.ClientChallengeData;
import com.jalrolio.network.ClientNetworking;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

import org.junit.jupiter.api.Test;

/** Players joining, leaving and coming back, the two commands, and the server tick's timers. */
class PlayersAndCommandsTest {
    /**
     * Tests look for this text in a player's chat to tell a first join from a return.
     */
    private static final String BANNER = "欢迎来到不要做挑战！";

    @Test
    void joinSendsRulesBannerChallengesBothWaysAndTheDeathBoard() {
        class_3222 veteran = join("Veteran");
        run(veteran, "/startgame");
        UUID v = veteran.method_5667();
        // The veteran's state is set to distinct numbers (4 deaths, level 2, progress 3) so the
        // board entry the newcomer receives can be matched field by field.
        for (int i = 0; i < 4; i++) ChallengeManager.incrementDeathCount(v);
        ChallengeManager.setPlayerTriggerLevel(v, 2);
        ChallengeManager.setPlayerTriggerProgress(v, 3);
        // Dropping the client connection, clearing client data and clearing the veteran's sent
        // list means everything checked below came from the newcomer's join.
        TestGame.CLIENT.disconnect();
        ClientChallengeData.clearAll();
        veteran.field_13987.getSent().clear();
        class_3222 joiner = joinOnClient("Newcomer");
        assertTrue(sent(joiner).contains(SHOW_RULES_PACKET));
        assertTrue(chat(joiner).contains(BANNER));
        // The veteran's challenge reaching the newcomer's client covers one direction. The
        // returning case below checks that a joiner's challenge goes out to others.
        assertEquals(ChallengeManager.getPlayerChallenge(v), ClientChallengeData.getPlayerChallenge(v));
        assertTrue(sent(veteran).contains(SYNC_DEATH_BOARD_PACKET), "the board goes to everyone");
        ClientNetworking.DeathBoardEntry entry = ClientNetworking.getDeathBoardEntries().get(v);
        assertEquals(List.of(veteran.method_5477().getString(), 4, 2, 3),
                List.of(entry.playerName, entry.deathCount, entry.triggerLevel, entry.triggerProgress));
        assertTrue(ClientNetworking.getDeathBoardEntries().containsKey(joiner.method_5667()));

        // This player has already run /startgame. Its challenge is removed from client data after
        // it leaves, so seeing the challenge again on the client shows that the rejoin re-sent it.
        class_3222 returning = join("Returning");
        run(returning, "/startgame");
        UUID r = returning.method_5667();
        SERVER.method_3760().disconnect(returning);
        ClientChallengeData.removePlayerChallenge(r);
        // Connecting by the same profile name yields a new player object, but the manager's state
        // is still keyed by the same UUID r.
        class_3222 back = SERVER.method_3760().connect(returning.getGameProfile().getName(), null);
        assertFalse(chat(back).contains(BANNER), "no banner for a player already in the game");
        assertEquals(ChallengeManager.getPlayerChallenge(r), ClientChallengeData.getPlayerChallenge(r), "sent to the others");
    }

    @Test
    void startGameGivesOneChallengeToPlayersOnly() {
        // The rival starts first, so its challenge already exists when the starter joins.
        class_3222 rival = join("Rival");
        run(rival, "/startgame");
        class_3222 starter = joinOnClient("Starter");
        UUID s = starter.method_5667(), r = rival.method_5667();
        // Client data and both sent lists are cleared so that the packets checked below belong to
        // this /startgame alone.
        ClientChallengeData.clearAll();
        rival.field_13987.getSent().clear();
        starter.field_13987.getSent().clear();
        // A first start returns 1, gives the starter a challenge, marks it active, and sends it
        // the game start, death board and full trigger data. The rival's existing challenge
        // reaches the starter's client.
        assertEquals(1, run(starter, "/startgame"));
        ChallengeType challenge = ChallengeManager.getPlayerChallenge(s);
        assertNotNull(challenge);
        assertTrue(ChallengeManager.isPlayerActive(s));
        assertTrue(sent(starter).containsAll(List.of(GAME_START_PACKET, SYNC_DEATH_BOARD_PACKET, SYNC_ALL_TRIGGER_DATA_PACKET)));
        assertTrue(ClientChallengeData.isGameStarted());
        assertEquals(ChallengeManager.getPlayerChallenge(r), ClientChallengeData.getPlayerChallenge(r));
        assertTrue(sent(rival).containsAll(List.of(SYNC_CHALLENGE_PACKET, SYNC_DEATH_BOARD_PACKET)));

        // A second start returns 0 with an already-started message, keeps the same challenge, and
        // sends no second game start packet.
        assertEquals(0, run(starter, "/startgame"));
        assertEquals("§c§l[不要做挑战] §r§e你已经开始游戏了！", last(starter.getMessages()));
        assertEquals(challenge, ChallengeManager.getPlayerChallenge(s));
        assertEquals(1, sent(starter).stream().filter(GAME_START_PACKET::equals).count());

        // The console source has no player, so the command returns 0 and leaves a red error.
        assertEquals(0, SERVER.getCommandManager().execute(SERVER.getCommandSource(), "/startgame"));
        assertEquals("此命令只能由玩家执行！", error(SERVER.getConsoleMessages()));
    }

    @Test
    void seeShowsATranslatedChallengeOrNoneAndRefusesWhatItCannot() {
        // Seer and seen get challenges while idle gets none, which covers the three answer forms:
        // your own challenge, another player's, and none. The challenge names appear translated in
        // the messages.
        class_3222 seer = join("Seer"), seen = join("Seen"), idle = join("Idle");
        String seenName = seen.method_5477().getString(), idleName = idle.method_5477().getString();
        ChallengeManager.setPlayerChallenge(seer.method_5667(), ChallengeType.NO_JUMP);
        ChallengeManager.setPlayerChallenge(seen.method_5667(), ChallengeType.NO_SPRINT);
        assertEquals(1, run(seer, "/see"));
        assertEquals("§e§l[不要做挑战] §r§e你的当前挑战是: §c不要跳跃", last(seer.getMessages()));
        run(seer, "/see " + seenName);
        assertEquals("§e§l[不要做挑战] §r§e" + seenName + " 的当前挑战是: §c不要疾跑", last(seer.getMessages()));
        run(seer, "/see " + idleName);
        assertEquals("§e§l[不要做挑战] §r§e" + idleName + " 当前没有挑战", last(seer.getMessages()));
        run(idle, "/see");
        assertEquals("§e§l[不要做挑战] §r§e你当前没有挑战", last(idle.getMessages()));
        // An unknown name makes the command return 0 and leave an error message.
        assertEquals(0, run(seer, "/see NoSuchPlayer"));
        assertNotNull(error(seer.getMessages()));

        // The console gets the plain form without the bracketed prefix. /see with no name fails
        // there because the console has no challenge of its own.
        class_2168 console = SERVER.getCommandSource();
        assertEquals(1, SERVER.getCommandManager().execute(console, "/see " + seenName));
        assertEquals("§e" + seenName + " 的当前挑战是: §c不要疾跑", last(SERVER.getConsoleMessages()));
        assertEquals(0, SERVER.getCommandManager().execute(console, "/see"));
        assertEquals("§c只能在游戏中使用此命令", error(SERVER.getConsoleMessages()));
    }

    @Test
    void leavingMarksThePlayerOfflineAndResendsTheBoardWithoutThem() throws ReflectiveOperationException {
        // Stayer is on a client so the client's death board can be checked; the leaver joins
        // server-side only.
        class_3222 stayer = joinOnClient("Stayer"), leaver = join("Leaver");
        UUID l = leaver.method_5667();
        // field.get returns the set object itself, so the same reference shows the removal after
        // the disconnect.
        Set<?> online = (Set<?>) state("onlinePlayers");
        assertTrue(online.contains(l));
        assertTrue(ClientNetworking.getDeathBoardEntries().containsKey(l));
        stayer.field_13987.getSent().clear();
        SERVER.method_3760().disconnect(leaver);
        assertFalse(online.contains(l));
        // A leave sends exactly one packet to the remaining player: the resent board.
        assertEquals(List.of(SYNC_DEATH_BOARD_PACKET), sent(stayer));
        assertFalse(ClientNetworking.getDeathBoardEntries().containsKey(l));
        assertTrue(ClientNetworking.getDeathBoardEntries().containsKey(stayer.method_5667()));
    }

    @Test
    void challengeIsSavedInNbtOnLeavingAndRestoredOnJoining() {
        class_3222 saver = join("Saver");
        UUID id = saver.method_5667();
        // The challenge set before leaving is written to the player's NBT. Changing it in memory
        // while the player is offline and then rejoining shows that the value read back from NBT
        // wins.
        ChallengeManager.setPlayerChallenge(id, ChallengeType.NO_JUMP);
        SERVER.method_3760().disconnect(saver);
        ChallengeManager.setPlayerChallenge(id, ChallengeType.NO_SPRINT);
        class_3222 back = SERVER.method_3760().connect(saver.getGameProfile().getName(), null);
        assertEquals(ChallengeType.NO_JUMP, ChallengeManager.getPlayerChallenge(id));

        // The key is JalroLio. An id matching no challenge, and a compound without the key, both
        // leave the current challenge alone.
        class_2487 unknown = new class_2487();
        unknown.method_10582("JalroLio", "no_such_challenge");
        back.method_5749(unknown);
        back.method_5749(new class_2487());
        assertEquals(ChallengeType.NO_JUMP, ChallengeManager.getPlayerChallenge(id), "unknown or missing ids are ignored");
    }

    @Test
    void violationCooldownLastsExactly100Ticks() {
        class_3222 jumper = join("Hopper");
        UUID id = jumper.method_5667();
        ChallengeManager.setPlayerChallenge(id, ChallengeType.NO_JUMP);
        // Worked timing: the first jump starts a 100-tick cooldown. A second jump 99 ticks later
        // is still inside it and sends no trigger packet, and one more tick ends the cooldown so a
        // third jump counts.
        jumper.method_6043();
        tick(99);
        jumper.method_6043();
        assertTrue(ChallengeManager.isOnCooldown(id));
        assertEquals(1, triggers(jumper), "a violation within the cooldown is ignored");
        tick(1);
        assertFalse(ChallengeManager.isOnCooldown(id));
        jumper.method_6043();
        assertEquals(2, triggers(jumper));
    }

    @Test
    void onceAMinuteOldChallengesAreReplacedAndLevelsDrop() throws ReflectiveOperationException {
        // Watcher is on the client, so broadcasts of replaced challenges show up in its sent
        // packets.
        class_3222 watcher = joinOnClient("Watcher");
        class_3222 old = join("Elder"), calm = join("Calm"), fresh = join("Fresh"), later = join("Later");
        for (class_3222 player : List.of(old, calm, fresh, later)) run(player, "/startgame");
        UUID o = old.method_5667(), c = calm.method_5667(), f = fresh.method_5667(), la = later.method_5667();
        // Only old has a level to lose (2, with progress 5). calm shows a replacement at level 0
        // that neither goes below 0 nor sends the level message.
        ChallengeManager.setPlayerTriggerLevel(o, 2);
        ChallengeManager.setPlayerTriggerProgress(o, 5);
        @SuppressWarnings("unchecked")
        Map<UUID, Long> starts = (Map<UUID, Long>) state("challengeStartTimes");
        // 300_000 ms is five minutes. Backdating two start times makes those challenges old enough
        // to be replaced, while fresh keeps its real start time.
        long ago = System.currentTimeMillis() - 300_000, freshStart = starts.get(f);
        starts.put(o, ago);
        starts.put(c, ago);
        ClientChallengeData.removePlayerChallenge(o);
        // Ticks one at a time, up to 1200 ticks, until old's start time changes, so the test does
        // not depend on where the minute timer currently stands.
        for (int i = 0; i < 1200 && starts.get(o) == ago; i++) tick(1);
        assertNotEquals(ago, starts.get(o).longValue(), "replaced within a minute of ticks");
        // Replacement lowers the level by one, from 2 to 1, and resets progress to 0.
        assertEquals(List.of(1, 0), List.of(ChallengeManager.getPlayerTriggerLevel(o), ChallengeManager.getPlayerTriggerProgress(o)));
        assertEquals("§a§l[不要做挑战] §r§e你成功存活了5分钟！触发等级降低1级！", last(old.getMessages()));
        assertEquals(ChallengeManager.getPlayerChallenge(o), ClientChallengeData.getPlayerChallenge(o));
        assertEquals(1, ClientNetworking.getDeathBoardEntries().get(o).triggerLevel);
        assertNotEquals(ago, starts.get(c).longValue());
        assertEquals(0, ChallengeManager.getPlayerTriggerLevel(c));
        assertFalse(chat(calm).contains("触发等级降低"));
        assertEquals(freshStart, starts.get(f).longValue(), "a young challenge stays");
        assertTrue(watcher.field_13987.getSent().contains(SYNC_CHALLENGE_PACKET));

        // The timer ran on the tick that ended the loop above, so later's backdated start goes
        // unseen for 1199 ticks and is replaced on the 1200th. This shows a 1200-tick period.
        starts.put(la, ago);
        tick(1199);
        assertEquals(ago, starts.get(la).longValue(), "not checked again before a minute has passed");
        tick(1);
        assertNotEquals(ago, starts.get(la).longValue());
    }

    /**
     * Returns the command's integer result; the tests read 1 as success and 0 as refusal.
     */
    private static int run(class_3222 player, String command) {
        return SERVER.getCommandManager().execute(player.getCommandSource(), command);
    }

    /**
     * This is the connection's live list, which is why tests clear it to begin a fresh window.
     */
    private static List<class_2960> sent(class_3222 player) {
        return player.field_13987.getSent();
    }

    /**
     * Counts trigger packets. The cooldown test shows one sent per violation that is not ignored.
     */
    private static long triggers(class_3222 player) {
        return sent(player).stream().filter(CHALLENGE_TRIGGERED_PACKET::equals).count();
    }

    /**
     * Fails with an exception if the list is empty.
     */
    private static String last(List<class_2561> messages) {
        return messages.get(messages.size() - 1).getString();
    }

    /** The last message, which must be an error (red). */
    private static String error(List<class_2561> messages) {
        class_2561 message = messages.get(messages.size() - 1);
        assertTrue(((class_5250) message).getFormatting().contains(class_124.field_1061), message.getString());
        return message.getString();
    }

    /**
     * Reads a private static field of ChallengeManager. The returned object is the live one, so
     * writing to a returned map changes the manager's state.
     */
    private static Object state(String name) throws ReflectiveOperationException {
        Field field = ChallengeManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }
}
