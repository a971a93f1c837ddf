/*
 * Checks what a challenge violation does to the player, and what dying does to a player in the
 * game, all in the shared test WORLD. The helpers spawn a plain chicken beside a player, list
 * entities of a class within 20 blocks of the player's box, kill a player with 1000 damage and
 * tick once, and re-fetch the current player object by name. The re-fetch is needed because a
 * death and respawn leave a different object. Each violation test sets a challenge through
 * ViolationTest.player, triggers it, and then checks chat, position, vehicle, effects or spawned
 * mobs.
 */
package com.jalrolio;

import static com.jalrolio.ViolationTest.MAIN;
import static com.jalrolio.ViolationTest.WORLD;
import static com.jalrolio.challenge.ChallengeType.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.jalrolio.challenge.ChallengeManager;
import com.jalrolio.entity.FireworkRideEntity;
import com.jalrolio.entity.KillerChickenEntity;
import com.jalrolio.entity.StalkerEntity;
import com.jalrolio.network.ModNetworking;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1428;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Jobs 9 and 10: what a violation does to the player, and a player in the game dying and coming back. */
class PunishmentTest {
    static class_1428 chicken(class_3222 player, double dx) {
        // Builds the chicken directly and places it dx blocks off on x, at height 64, on the
        // player's z.
        class_1428 chicken = new class_1428(class_1299.field_6132, WORLD);
        chicken.method_5814(player.method_23317() + dx, 64, player.method_23321());
        WORLD.method_8649(chicken);
        return chicken;
    }

    static <T extends class_1297> List<T> near(class_3222 player, Class<T> type) {
        // The predicate accepts everything, so the result is every entity of the class inside the
        // box, including the player itself when the class matches.
        return WORLD.method_8390(type, player.method_5829().method_1014(20), entity -> true);
    }

    static void die(class_3222 player) {
        // The tick after the damage lets the server finish the death and respawn before the caller
        // checks counts or the new player.
        player.method_5643(WORLD.method_48963().method_48831(), 1000);
        TestGame.tick(1);
    }

    static class_3222 now(class_3222 player) {
        // Looks the player up by profile name, so after a respawn it returns the new object even
        // while the old one is still held.
        return TestGame.SERVER.method_3760().getPlayer(player.getGameProfile().getName());
    }

    @Test
    void aLethalViolationSendsThePlayerUpOnAFireworkThatKillsOnItsSixtyFirstTick() {
        class_3222 player = ViolationTest.player(NO_OPEN_CHEST);
        // The game mode set here is the one the assertion below finds gone before the blast.
        player.method_7336(class_1934.field_9220);
        player.useBlock(MAIN, ViolationTest.put(player, class_2246.field_10034));
        FireworkRideEntity ride = assertInstanceOf(FireworkRideEntity.class, player.getVehicle());
        assertTrue(TestGame.chat(player).contains(player.getGameProfile().getName() + " 起飞了!"));
        // Worked rise: after 60 ticks the ride is at 94, which is 30 blocks above the start at 64,
        // or 0.5 per tick. The rider is above 90 and still alive.
        TestGame.tick(60);
        assertEquals(94, ride.method_23318(), 1e-9);
        assertTrue(player.method_23318() > 90 && player.method_5805() && !ride.isRemoved());
        // The 61st tick removes the ride and kills the rider, and now then returns a new,
        // respawned object.
        TestGame.tick(1);
        assertTrue(ride.isRemoved());
        assertFalse(player.method_5805());
        assertFalse(player.method_7337(), "put in survival before the blast");
        assertNotSame(player, now(player));
    }

    @Test
    void noJumpPutsACreativeJumperInSurvivalWithResistanceAndNoRide() {
        class_3222 player = ViolationTest.player(NO_JUMP);
        player.method_7336(class_1934.field_9220);
        // A jump under NO_JUMP is a non-lethal violation: the player leaves the mode set above,
        // gets an effect at amplifier 126, and is given no ride.
        player.method_6043();
        assertFalse(player.method_7337());
        assertEquals(126, player.getStatusEffect(class_1294.field_5913).getAmplifier());
        assertFalse(player.method_5765());
    }

    @Test
    void killingAChickenBringsAKillerChickenOnlyWhenNoLiveChickenIsNear() {
        class_3222 watched = ViolationTest.player(NO_KILL_CHICKEN), alone = ViolationTest.player(NO_KILL_CHICKEN);
        // watched has a second chicken 5 blocks away that stays alive, while alone has no chicken
        // left once its only one dies.
        chicken(watched, 5);
        for (class_3222 player : List.of(watched, alone)) {
            // Player-attack damage of 100 kills the chicken 2 blocks off and counts as the
            // violation.
            chicken(player, 2).method_5643(WORLD.method_48963().playerAttack(player), 100);
            assertTrue(ViolationTest.caught(player));
        }
        assertTrue(near(watched, KillerChickenEntity.class).isEmpty());
        // The killer spawns where the dead chicken was, 2 blocks off on x at height 64, and is
        // bound to alone.
        KillerChickenEntity killer = near(alone, KillerChickenEntity.class).get(0);
        assertEquals(alone.method_5667(), killer.getTargetPlayerUuid());
        assertEquals(alone.method_23317() + 2, killer.method_23317(), 1e-9);
        assertEquals(64, killer.method_23318(), 1e-9);
        assertFalse(alone.method_5765(), "not lethal");
    }

    @Test
    void noSwimSinksTheSwimmerWhileInWater() {
        class_3222 player = ViolationTest.player(NO_SWIM);
        // Touching water and the flag set next are set by hand, so no water block is needed.
        player.setTouchingWater(true);
        player.method_5796(true);
        TestGame.tick(1);
        assertTrue(TestGame.chat(player).contains("下沉"));
        // Worked sinking: each tick in water the vertical velocity is set to -0.8, so y goes from
        // 64 to 63.2 to 62.4, and the flag checked next reads false.
        assertEquals(-0.8, player.method_18798().field_1351, 1e-9);
        assertEquals(63.2, player.method_23318(), 1e-9);
        assertFalse(player.method_5681());
        TestGame.tick(1);
        assertEquals(62.4, player.method_23318(), 1e-9);
        // Out of water the player stays at 62.4, so the push is applied only while touching water.
        player.setTouchingWater(false);
        TestGame.tick(1);
        assertEquals(62.4, player.method_23318(), 1e-9);
    }

    @Test
    void noTurnAroundBringsAStalkerThreeBlocksBehindThePlayer() {
        class_3222 player = ViolationTest.player(NO_TURN_AROUND);
        // The yaw goes -90, then 0, then 90 over three ticks: a 180-degree turn in two steps of
        // 90.
        player.setYaw(-90);
        TestGame.tick(1);
        for (float yaw : new float[] {0, 90}) {
            player.setYaw(yaw);
            TestGame.tick(1);
        }
        // At yaw 90 the player faces -x, so three blocks behind is x + 3, on the same z, at height
        // 64.
        StalkerEntity stalker = near(player, StalkerEntity.class).get(0);
        assertEquals(player.method_5667(), stalker.getTargetPlayerUuid());
        assertEquals(player.method_23317() + 3, stalker.method_23317(), 1e-6);
        assertEquals(player.method_23321(), stalker.method_23321(), 1e-6);
        assertEquals(64, stalker.method_23318(), 1e-9);
    }

    @Test
    void aPlayerInTheGameWhoDiesCountsItGetsANewChallengeAndEveryTenDeathsALevel() throws ReflectiveOperationException {
        // The watcher never starts the game and only receives broadcasts.
        class_3222 watcher = TestGame.join("Watcher"), player = TestGame.join("Dier");
        TestGame.SERVER.getCommandManager().execute(player.getCommandSource(), "/startgame");
        UUID id = player.method_5667();
        Field field = ChallengeManager.class.getDeclaredField("challengeStartTimes");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<UUID, Long> startTimes = (Map<UUID, Long>) field.get(null);
        // Backdating the start time to 0 means any new challenge shows up as a later time.
        startTimes.put(id, 0L);
        watcher.field_13987.getSent().clear();
        player.field_13987.getSent().clear();
        die(player);
        class_3222 respawned = now(player);
        assertNotSame(player, respawned);
        assertEquals(1, ChallengeManager.getPlayerDeathCount(id));
        assertEquals(1, ChallengeManager.getPlayerTriggerProgress(id));
        assertTrue(startTimes.get(id) > 0, "a new challenge");
        assertTrue(respawned.field_13987.getSent().containsAll(List.of(ModNetworking.SYNC_DEATH_COUNT_PACKET, ModNetworking.SYNC_DEATH_BOARD_PACKET)));
        assertTrue(watcher.field_13987.getSent().containsAll(List.of(ModNetworking.SYNC_CHALLENGE_PACKET, ModNetworking.SYNC_DEATH_BOARD_PACKET)));
        // With no level yet, the effect that the loop below reads as slowness is absent.
        assertNull(respawned.getStatusEffect(class_1294.field_5909));

        // Worked levels: progress is deaths % 10 and level is deaths / 10 capped at 5. At 37
        // deaths that gives progress 7 and level 3, so the amplifiers are min(4, 4) = 4 and min(3,
        // 3) = 3, with the third effect present and the fourth absent. At 60 deaths the cap keeps
        // the level at 5 even though 60 / 10 is 6.
        for (int deaths = 2; deaths <= 60; deaths++) {
            die(now(player));
            class_3222 current = now(player);
            assertEquals(deaths, ChallengeManager.getPlayerDeathCount(id));
            assertEquals(deaths % 10, ChallengeManager.getPlayerTriggerProgress(id));
            int level = Math.min(deaths / 10, 5);
            assertEquals(level, ChallengeManager.getPlayerTriggerLevel(id));
            if (level == 0) continue;
            class_1293 slowness = current.getStatusEffect(class_1294.field_5909);
            assertEquals(Math.min(level + 1, 4), slowness.getAmplifier(), "after " + deaths + " deaths");
            assertEquals(Math.min(level, 3), current.getStatusEffect(class_1294.field_5911).getAmplifier());
            assertEquals(level >= 3, current.getStatusEffect(class_1294.field_5919) != null);
            assertEquals(level >= 4, current.getStatusEffect(class_1294.field_5920) != null);
            // At 11 deaths, a duration under 6000 shows that the level-1 effect from death 10
            // keeps counting down through the respawn.
            if (deaths == 11) assertTrue(slowness.getDuration() < 6000, "reapplied with the time left");
        }
        // After the level reaches 5, the fourth effect reads amplifier 2.
        assertEquals(2, now(player).getStatusEffect(class_1294.field_5920).getAmplifier());
        assertTrue(TestGame.chat(now(player)).contains("触发等级提升至 5"));
        // Passing true takes the leaving-the-End respawn path, which must not count as a death.
        TestGame.SERVER.method_3760().respawnPlayer(now(player), true);
        assertEquals(60, ChallengeManager.getPlayerDeathCount(id), "leaving the End is no death");

        // A player who never ran /startgame dies without the count moving.
        class_3222 outsider = TestGame.join("Outsider");
        die(outsider);
        assertEquals(0, ChallengeManager.getPlayerDeathCount(outsider.method_5667()), "not in the game");
    }
}
