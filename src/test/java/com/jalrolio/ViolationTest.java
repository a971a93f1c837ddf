/*
 * Checks that each challenge is caught when the player does the forbidden thing through the game's
 * own entry points: hitting and using blocks, using items, damage, changing worlds, slot clicks,
 * villager interaction, and per-tick changes of pose, pitch, yaw, flying, riding and movement.
 * Every case gets a fresh player from player(), who has a challenge before acting, so cases do not
 * share a challenge or a cooldown. caught() then reads two signals and requires them to agree: the
 * challenge-triggered packet the network handler recorded, and the cooldown. Most tick-based cases
 * tick once before changing anything, so the next tick has a baseline to compare with.
 */
package com.jalrolio;

import static com.jalrolio.challenge.ChallengeType.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import com.jalrolio.challenge.ChallengeManager;
import com.jalrolio.challenge.ChallengeType;
import com.jalrolio.entity.FireworkRideEntity;
import com.jalrolio.network.ModNetworking;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1313;
import net.minecraft.class_1646;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1714;
import net.minecraft.class_1723;
import net.minecraft.class_1743;
import net.minecraft.class_1753;
import net.minecraft.class_1769;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1812;
import net.minecraft.class_1829;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;

import org.junit.jupiter.api.Test;

/** Job 8: each challenge is caught on the path the game takes for it, events and mixins alike. */
class ViolationTest {
    static final class_1268 MAIN = class_1268.field_5808;
    /**
     * LOG is built here rather than taken from class_2246, and it carries the tag
     * class_3481.field_15475; the NO_BREAK_WOOD cases show that hits on it are caught while hits
     * on STONE are not.
     */
    static final class_2248 LOG = new class_2248(true, false, class_3481.field_15475), STONE = class_2246.field_10340;
    static final class_3218 WORLD = TestGame.SERVER.getOverworld();
    /**
     * Every player() call advances this, so each player stands 100 blocks further along x than the
     * last: the first at x 10000, the third at 10200.
     */
    private static int spot;

    /** A new player standing alone, away from every other test's, with the challenge. */
    static class_3222 player(ChallengeType challenge) {
        // TestGame.join appends its own counter to "Breaker", so the names never repeat.
        class_3222 player = TestGame.join("Breaker");
        // put() builds one block in +x of this spot, so players 100 apart never touch each other's
        // blocks in the shared WORLD.
        player.method_5814(10000 + 100 * spot++, 64, 0.5);
        // This is set before any action because the checks look the challenge up by this UUID at
        // the moment the action happens.
        ChallengeManager.setPlayerChallenge(player.method_5667(), challenge);
        return player;
    }

    /** Whether the player was caught: the cooldown started and the client was told. */
    static boolean caught(class_3222 player) {
        // getSent() holds every packet sent to this player so far, so a catch at any point in the
        // player's life counts.
        boolean told = player.field_13987.getSent().contains(ModNetworking.CHALLENGE_TRIGGERED_PACKET);
        // A packet without a cooldown, or a cooldown without a packet, fails here, even in cases
        // that expect no catch.
        assertEquals(told, ChallengeManager.isOnCooldown(player.method_5667()));
        return told;
    }

    /**
     * Assertions inside the action run first, so a wrong action result fails before the catch is
     * checked.
     */
    static boolean caught(ChallengeType challenge, Consumer<class_3222> action) {
        class_3222 player = player(challenge);
        action.accept(player);
        return caught(player);
    }

    /**
     * Overwrites whatever stands one block in +x of the player's block position, and returns that
     * spot for attackBlock or useBlock.
     */
    static class_2338 put(class_3222 player, class_2248 block) {
        class_2338 pos = player.method_24515().method_10069(1, 0, 0);
        WORLD.method_8501(pos, block.method_9564());
        return pos;
    }

    /**
     * Replaces the main-hand stack with one of the item and returns the player so calls can chain.
     */
    static class_3222 hold(class_3222 player, class_1792 item) {
        player.setStackInHand(MAIN, new class_1799(item, 1));
        return player;
    }

    static class_1269 use(class_3222 player, class_1792 item) {
        return hold(player, item).useItem(MAIN);
    }

    static class_1269 useOn(class_3222 player, class_1792 item, class_2248 block) {
        return hold(player, item).useBlock(MAIN, put(player, block));
    }

    /**
     * The mob is only created. It takes 1000 damage from either a player attack by this player or
     * method_48831, a source the zombie cases treat as having no attacker.
     */
    static void kill(class_3222 player, class_1299<?> type, boolean byPlayer) {
        class_1297 mob = type.create(WORLD);
        mob.method_5643(byPlayer ? WORLD.method_48963().playerAttack(player) : WORLD.method_48963().method_48831(), 1000);
    }

    /**
     * Clicks with class_1713.field_7790 unless another click type is given.
     */
    static void take(class_3222 player, class_1703 handler, class_1792... grid) {
        take(player, handler, class_1713.field_7790, grid);
    }

    static void take(class_3222 player, class_1703 handler, class_1713 click, class_1792... grid) {
        // grid[0] goes into slot 0, which is the slot then clicked, and the later items fill slots
        // 1 onward. So in take(p, table, A, dye, B), A is what is taken and dye and B sit beside
        // it; with no items, slot 0 is empty.
        for (int i = 0; i < grid.length; i++) handler.method_7611(i).setStack(new class_1799(grid[i], 1));
        handler.method_7593(0, 0, click, player);
    }

    @Test
    void blockHitsToolsItemUseAndBlockUseAreCaughtByTheEvents() {
        // A caught hit returns field_5814 and an uncaught one returns field_5811, so the result
        // shows the catch as well as the packet does.
        assertTrue(caught(NO_BREAK_WOOD, p -> assertEquals(class_1269.field_5814, p.attackBlock(put(p, LOG)))));
        assertFalse(caught(NO_BREAK_WOOD, p -> assertEquals(class_1269.field_5811, p.attackBlock(put(p, STONE)))));
        assertTrue(caught(NO_MINE_STONE, p -> p.attackBlock(put(p, STONE))));
        assertTrue(caught(NO_USE_SWORD, p -> hold(p, new class_1829()).attackBlock(put(p, LOG))));
        // NO_USE_SWORD looks at the held item, so a bare hand on the same log is not caught.
        assertFalse(caught(NO_USE_SWORD, p -> p.attackBlock(put(p, LOG))), "an empty hand is no tool");

        assertTrue(caught(NO_THROW, p -> assertEquals(class_1269.field_5814, use(p, class_1802.field_8634))));
        assertTrue(caught(NO_EAT_BREAD, p -> use(p, class_1802.field_8229)));
        // Another food passes NO_EAT_BREAD, and its use still returns field_5812.
        assertFalse(caught(NO_EAT_BREAD, p -> assertEquals(class_1269.field_5812, use(p, class_1802.field_8279))));
        assertTrue(caught(NO_DRINK_POTION, p -> use(p, new class_1812())));
        assertTrue(caught(NO_MILK, p -> use(p, class_1802.field_8103)));
        assertTrue(caught(NO_USE_BOW, p -> use(p, new class_1753())));

        assertTrue(caught(NO_OPEN_CHEST, p -> assertEquals(class_1269.field_5814, p.useBlock(MAIN, put(p, class_2246.field_10034)))));
        // The block class_2246.field_9980 passes NO_OPEN_CHEST but is caught under NO_CRAFT on the
        // next line, so each block is checked against its own challenge.
        assertFalse(caught(NO_OPEN_CHEST, p -> assertEquals(class_1269.field_5811, p.useBlock(MAIN, put(p, class_2246.field_9980)))));
        assertTrue(caught(NO_CRAFT, p -> p.useBlock(MAIN, put(p, class_2246.field_9980))));
        // useOn builds STONE next to the player and uses the held item on it.
        assertTrue(caught(NO_PLACE_BLOCK, p -> useOn(p, class_1802.field_8043, STONE)));
        assertTrue(caught(NO_PLACE_TORCH, p -> useOn(p, class_1802.field_8810, STONE)));
        assertTrue(caught(NO_USE_FLINT, p -> useOn(p, class_1802.field_8884, STONE)));
    }

    @Test
    void killsByThePlayerAndEnteringTheNetherOrEndAreCaught() {
        assertTrue(caught(NO_KILL_ZOMBIE, p -> kill(p, class_1299.field_6051, true)));
        assertFalse(caught(NO_KILL_ZOMBIE, p -> kill(p, class_1299.field_6051, false)), "a death with no attacker");
        assertFalse(caught(NO_KILL_ZOMBIE, p -> kill(p, class_1299.field_6046, true)), "a creeper is no zombie");
        // moveToWorld with field_25180 catches NO_ENTER_NETHER and with field_25181 catches
        // NO_ENTER_END; the last case shows that field_25181 does not trip NO_ENTER_NETHER.
        assertTrue(caught(NO_ENTER_NETHER, p -> p.moveToWorld(TestGame.SERVER.getWorld(class_1937.field_25180))));
        assertTrue(caught(NO_ENTER_END, p -> p.moveToWorld(TestGame.SERVER.getWorld(class_1937.field_25181))));
        assertFalse(caught(NO_ENTER_NETHER, p -> p.moveToWorld(TestGame.SERVER.getWorld(class_1937.field_25181))));
    }

    @Test
    void swordAndAxeAttacksCraftingDyeingAndTradingAreCaughtByTheMixins() {
        class_1297 zombie = class_1299.field_6051.create(WORLD);
        assertTrue(caught(NO_USE_SWORD, p -> hold(p, new class_1829()).method_7324(zombie)));
        assertTrue(caught(NO_USE_AXE, p -> hold(p, new class_1743()).method_7324(zombie)));
        // An axe is not caught under NO_USE_SWORD, so the sword and axe checks tell the two items
        // apart.
        assertFalse(caught(NO_USE_SWORD, p -> hold(p, new class_1743()).method_7324(zombie)));
        // Taking from both a class_1714 and a class_1723 handler is caught, so the check does not
        // depend on the handler type.
        assertTrue(caught(NO_CRAFT, p -> take(p, new class_1714(1), class_1802.field_8043)));
        assertTrue(caught(NO_CRAFT, p -> take(p, new class_1723(), class_1802.field_8043)));
        assertFalse(caught(NO_CRAFT, p -> take(p, new class_1714(1))), "an empty result is not taken");
        class_1792 dye = new class_1769();
        assertTrue(caught(NO_DYE, p -> take(p, new class_1714(1), class_1802.field_19044, dye, class_1802.field_19045)));
        // Dye twice with no field_19045 beside it, or field_19045 with no dye, does not count as
        // dyeing; only the case with both is caught.
        assertFalse(caught(NO_DYE, p -> take(p, new class_1714(1), class_1802.field_19044, dye, dye)));
        assertFalse(caught(NO_DYE, p -> take(p, new class_1714(1), class_1802.field_8043, class_1802.field_19045)));
        assertTrue(caught(NO_CRAFT, p -> take(p, new class_1714(1), class_1713.field_7794, class_1802.field_8043)), "shift-clicked out");
        assertTrue(caught(NO_DYE, p -> take(p, new class_1723(), class_1713.field_7795, class_1802.field_19044, dye, class_1802.field_19045)));
        // Slots 10 and 11 lie past the grid that take() fills, so dye and field_19045 there must
        // not count as dyeing.
        class_1714 table = new class_1714(1);
        table.method_7611(10).setStack(new class_1799(dye, 1));
        table.method_7611(11).setStack(new class_1799(class_1802.field_19045, 1));
        assertFalse(caught(NO_DYE, p -> take(p, table, class_1802.field_8043)), "dye and wool in the inventory, not the grid");
        class_1646 villager = new class_1646(class_1299.field_6077, WORLD);
        // Under NO_TRADE, interacting with the villager is caught and returns field_5814; a player
        // with another challenge gets field_5812 and no catch.
        assertTrue(caught(NO_TRADE, p -> assertEquals(class_1269.field_5814, villager.method_5992(p, MAIN))));
        assertFalse(caught(NO_CRAFT, p -> assertEquals(class_1269.field_5812, villager.method_5992(p, MAIN))));
    }

    @Test
    void sprintCrouchSwimAndLookingUpCountOnlyWhenTheyStart() {
        // All four states start together so one run of ticks serves them. Each setter is wrapped
        // as a Consumer<Boolean> so every state can be switched on and off the same way.
        List<class_3222> players = List.of(player(NO_SPRINT), player(NO_CROUCH), player(NO_SWIM), player(NO_LOOK_UP));
        List<Consumer<Boolean>> actions = List.of(players.get(0)::method_5728, players.get(1)::setSneaking, players.get(2)::method_5796,
                on -> players.get(3).setPitch(on ? -61 : 0));
        // The cooldown comes first, so the start seen on the next tick lands inside it and is
        // swallowed.
        players.forEach(p -> ChallengeManager.setCooldown(p.method_5667()));
        actions.forEach(action -> action.accept(true));
        // 101 ticks let the cooldown lapse while the states stay on; the absence of any new catch
        // shows that a state counts only when it starts.
        TestGame.tick(101);
        players.forEach(p -> assertFalse(caught(p), "held on after a start swallowed by the cooldown"));
        // Switching off, ticking, then switching on again gives a fresh start, which is now
        // caught.
        actions.forEach(action -> action.accept(false));
        TestGame.tick(1);
        actions.forEach(action -> action.accept(true));
        TestGame.tick(1);
        players.forEach(p -> assertTrue(caught(p)));
    }

    @Test
    void lookingDownFlyingRidingAndWalkingAreCaughtOnTheNextTick() {
        class_3222 level = player(NO_LOOK_UP), down = player(NO_LOOK_DOWN), flyer = player(NO_FLY),
                rider = player(NO_RIDE), walker = player(NO_WALK), hopper = player(NO_WALK), stander = player(NO_JUMP);
        class_1297 pig = class_1299.field_6093.create(WORLD);
        // This tick comes before any change, so the next tick has the earlier pitch, abilities,
        // vehicle and position to compare with.
        TestGame.tick(1);
        level.setPitch(-60);
        down.setPitch(61);
        // Setting this ability flag alone is enough for NO_FLY.
        flyer.method_31549().field_7479 = true;
        rider.method_5873(pig, true);
        // walker and stander each move 1 block in +x through method_5784 while on the ground;
        // hopper makes the same move after setOnGround(false).
        walker.method_5784(class_1313.field_6308, new class_243(1, 0, 0));
        stander.method_5784(class_1313.field_6308, new class_243(1, 0, 0));
        hopper.setOnGround(false);
        hopper.method_5784(class_1313.field_6308, new class_243(1, 0, 0));
        TestGame.tick(1);
        for (class_3222 p : List.of(down, flyer, rider, walker)) assertTrue(caught(p));
        assertFalse(caught(level));
        assertFalse(caught(hopper), "moving in the air is no walk");
        assertTrue(pig.method_5685().isEmpty(), "the rider was taken off");
        // stander walked earlier while under NO_JUMP. Switched to NO_WALK and given a tick without
        // movement, it is not caught, so the earlier walk is not counted later.
        ChallengeManager.setPlayerChallenge(stander.method_5667(), NO_WALK);
        TestGame.tick(1);
        assertFalse(caught(stander), "standing still after a walk");
    }

    @Test
    void turningAroundAddsUpTheShortWayRound() {
        class_3222 player = player(NO_TURN_AROUND);
        // This tick records the starting yaw, which is 0 here.
        TestGame.tick(1);
        // Going from 0 to 350 adds 10 degrees the short way, and 350 to 260 adds 90, for 100 in
        // all, which is not yet caught.
        for (float yaw : new float[] {350, 260}) {
            player.setYaw(yaw);
            TestGame.tick(1);
        }
        assertFalse(caught(player), "10 and 90 degrees so far");
        // Going from 260 to 170 adds 90 more, for 190 in all, which is caught.
        player.setYaw(170);
        TestGame.tick(1);
        assertTrue(caught(player));
    }

    @Test
    void aSecondViolationDuringTheCooldownIsSwallowed() {
        class_3222 player = player(NO_THROW);
        // The first use is caught and leaves the player riding a FireworkRideEntity.
        use(player, class_1802.field_8634);
        class_1297 ride = assertInstanceOf(FireworkRideEntity.class, player.getVehicle());
        // The second use falls in the cooldown: it still returns field_5814, but it sends no
        // second packet and starts no new ride.
        assertEquals(class_1269.field_5814, use(player, class_1802.field_8634));
        assertEquals(1, Collections.frequency(player.field_13987.getSent(), ModNetworking.CHALLENGE_TRIGGERED_PACKET));
        assertSame(ride, player.getVehicle(), "no second ride");
    }
}
