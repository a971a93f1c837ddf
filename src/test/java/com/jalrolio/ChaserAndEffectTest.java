/*
 * Drives the mod's two chaser mobs and four effects inside the running test game and checks what
 * they do on the server tick and, for one effect, on the client. The chaser helper binds a player
 * UUID, places the mob beside a given player at height 64 and adds it to WORLD, and target reads
 * that binding back from either mob type. Effects are given either through the /effect command,
 * via the effect helper, or directly as instances with chosen durations. Each test then advances
 * the shared game with TestGame.tick and checks positions, blocks, hunger and item counts.
 */
package com.jalrolio;

import static com.jalrolio.PunishmentTest.near;
import static com.jalrolio.ViolationTest.MAIN;
import static com.jalrolio.ViolationTest.WORLD;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import com.jalrolio.challenge.ChallengeType;
import com.jalrolio.effect.ModEffects;
import com.jalrolio.entity.KillerChickenEntity;
import com.jalrolio.entity.ModEntities;
import com.jalrolio.entity.StalkerEntity;

import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1428;
import net.minecraft.class_1588;
import net.minecraft.class_1702;
import net.minecraft.class_1937;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Jobs 11 and 12: the killer chicken and the stalker chasing their player, and the mod's four effects. */
class ChaserAndEffectTest {
    /**
     * Only the two chaser types are handled: anything that is not a KillerChickenEntity is cast to
     * StalkerEntity, so any other type fails with a ClassCastException. A null target leaves the
     * mob unbound, which later tests use as the control case. The mob sits dx blocks off the
     * player on x, on the same z, at height 64.
     */
    static class_1588 chaser(class_1299<? extends class_1588> type, UUID target, class_3222 near, double dx) {
        class_1588 chaser = type.create(WORLD);
        if (chaser instanceof KillerChickenEntity chicken) chicken.setTargetPlayer(target);
        else ((StalkerEntity) chaser).setTargetPlayer(target);
        chaser.method_5814(near.method_23317() + dx, 64, near.method_23321());
        WORLD.method_8649(chaser);
        return chaser;
    }

    /**
     * Mirrors the type split in chaser, so it has the same two-type precondition. It returns null
     * for an unbound mob.
     */
    static UUID target(class_1588 chaser) {
        return chaser instanceof KillerChickenEntity chicken ? chicken.getTargetPlayerUuid() : ((StalkerEntity) chaser).getTargetPlayerUuid();
    }

    /**
     * Runs through the server's command manager with the server's own source, so the player is
     * found by profile name and the effect id must be registered under the jalrolio namespace. Any
     * result other than 1 fails the calling test at this point.
     */
    static void effect(class_3222 player, String id) {
        String command = "/effect give " + player.getGameProfile().getName() + " jalrolio:" + id;
        assertEquals(1, TestGame.SERVER.getCommandManager().execute(TestGame.SERVER.getCommandSource(), command));
    }

    /**
     * The distances bracket each mob's pull-in range. A chicken 31 blocks off is brought in while
     * one 29 off stays put, and a stalker 21 off is brought in while one 19 off stays, so the
     * chicken threshold lies between 29 and 31 and the stalker's between 19 and 21.
     */
    @Test
    void killerChickenAndStalkerComeNearTheirPlayerWhenFarAndTargetIt() {
        class_3222 player = ViolationTest.player(ChallengeType.NO_JUMP);
        class_1588 farChicken = chaser(ModEntities.KILLER_CHICKEN, player.method_5667(), player, 31),
                nearChicken = chaser(ModEntities.KILLER_CHICKEN, player.method_5667(), player, -29),
                farStalker = chaser(ModEntities.STALKER, player.method_5667(), player, 21),
                nearStalker = chaser(ModEntities.STALKER, player.method_5667(), player, -19);
        class_3222 wader = ViolationTest.player(ChallengeType.NO_JUMP);
        // The wader gets a flowing block 2 blocks lower on z, which is exactly where a far stalker
        // would otherwise be placed, so the test can check that the stalker avoids it.
        WORLD.method_8501(class_2338.method_49637(wader.method_23317(), 64, wader.method_23321() - 2), class_2246.field_10382.method_9564().flowing());
        class_1588 dryStalker = chaser(ModEntities.STALKER, wader.method_5667(), wader, 21);
        // A separately created mob is killed and set as the current target of the two near
        // chasers. This shows a dead target being replaced by the bound player even on a tick
        // where the chaser is not moved.
        class_1588 deadTarget = class_1299.field_6051.create(WORLD);
        deadTarget.method_5643(WORLD.method_48963().method_48831(), 100);
        nearChicken.method_5980(deadTarget);
        nearStalker.method_5980(deadTarget);
        TestGame.tick(1);
        // 8 is 2 squared plus 2 squared, the squared distance when the chicken is 2 blocks off on
        // both x and z, as the message states.
        assertTrue(farChicken.method_5858(player) <= 8, "within 2 blocks on x and z");
        // The check uses exact equality: a chaser inside its range is not moved at all during the
        // tick.
        assertEquals(player.method_23317() - 29, nearChicken.method_23317());
        assertEquals(player.method_23317(), farStalker.method_23317(), 1e-9);
        assertEquals(player.method_23321() - 2, farStalker.method_23321(), 1e-9, "2 blocks behind, facing +z");
        assertEquals(player.method_23317() - 19, nearStalker.method_23317());
        assertNotSame(class_2246.field_10382, WORLD.method_8320(dryStalker.method_24515()).method_26204(), "not into flowing water");
        // All four bound chasers end the tick targeting the player, including the two whose target
        // had been the dead mob.
        for (class_1588 chaser : List.of(farChicken, nearChicken, farStalker, nearStalker)) assertSame(player, chaser.method_5968());
    }

    @Test
    void killerChickenAndStalkerVanishWhenTheirPlayerIsGoneOrDead() {
        // A disconnected player and a dead player both count as gone. The unbound stalker shows
        // that removal is tied to having a bound player, not to the tick alone.
        class_3222 leaver = ViolationTest.player(ChallengeType.NO_JUMP), dier = ViolationTest.player(ChallengeType.NO_JUMP);
        List<class_1588> chasers = List.of(chaser(ModEntities.KILLER_CHICKEN, leaver.method_5667(), leaver, 3),
                chaser(ModEntities.STALKER, leaver.method_5667(), leaver, 3), chaser(ModEntities.KILLER_CHICKEN, dier.method_5667(), dier, 3),
                chaser(ModEntities.STALKER, dier.method_5667(), dier, 3));
        class_1588 unbound = chaser(ModEntities.STALKER, null, dier, 5);
        TestGame.SERVER.method_3760().disconnect(leaver);
        dier.method_5643(WORLD.method_48963().method_48831(), 1000);
        TestGame.tick(1);
        chasers.forEach(chaser -> assertTrue(chaser.isRemoved()));
        assertFalse(unbound.isRemoved());
    }

    @Test
    void theBoundPlayerIsKeptInTheEntitysNbt() {
        // A random UUID that belongs to no player shows that the binding round-trips through NBT
        // whether or not such a player exists.
        UUID id = UUID.randomUUID();
        class_3222 somewhere = ViolationTest.player(ChallengeType.NO_JUMP);
        for (class_1299<? extends class_1588> type : List.of(ModEntities.KILLER_CHICKEN, ModEntities.STALKER)) {
            // Each type writes one bound and one unbound mob, then reads each compound into a
            // freshly created mob, so only the NBT carries over.
            class_2487 bound = new class_2487(), unbound = new class_2487();
            chaser(type, id, somewhere, 0).method_5652(bound);
            chaser(type, null, somewhere, 0).method_5652(unbound);
            class_1588 loaded = type.create(WORLD), blank = type.create(WORLD);
            loaded.method_5749(bound);
            blank.method_5749(unbound);
            assertEquals(id, target(loaded));
            assertNull(target(blank));
        }
    }

    @Test
    void chickenCurseSendsNearbyChickensAtThePlayerOrBringsOneKillerAndStalkerMarkDoesNothing() {
        // The three players split the cases: watched has a live chicken 5 blocks off, alone has
        // none, and marked gets the other effect.
        class_3222 watched = ViolationTest.player(ChallengeType.NO_JUMP), alone = ViolationTest.player(ChallengeType.NO_JUMP),
                marked = ViolationTest.player(ChallengeType.NO_JUMP);
        class_1428 chicken = PunishmentTest.chicken(watched, 5);
        effect(watched, "chicken_curse");
        effect(alone, "chicken_curse");
        effect(marked, "stalker_mark");
        TestGame.tick(1);
        // After one tick, the nearby chicken's navigation points at the cursed player at speed
        // 1.5. While that chicken exists, no killer chicken appears.
        assertSame(watched, chicken.method_5942().getTarget());
        assertEquals(1.5, chicken.method_5942().getSpeed());
        assertTrue(near(watched, KillerChickenEntity.class).isEmpty());
        // The 20 extra ticks give the curse time to bring a killer to the player who has no
        // chicken nearby. The list equality then checks that exactly one came.
        TestGame.tick(20);
        KillerChickenEntity killer = near(alone, KillerChickenEntity.class).get(0);
        assertEquals(List.of(killer), near(alone, KillerChickenEntity.class), "one killer at a time");
        assertEquals(alone.method_5667(), killer.getTargetPlayerUuid());
        assertTrue(marked.method_6059(ModEffects.STALKER_MARK));
        // The near box (the player's box grown by 20) holds nothing but the marked player, and the
        // food level is still 20. So over these 21 ticks this effect neither spawns anything nor
        // drains hunger.
        assertEquals(List.of(marked), near(marked, class_1297.class));
        assertEquals(20, marked.method_7344().method_7586());
    }

    @Test
    void infiniteWaterPutsWaterUnderAPlayerOnAirAndTakesItAwayAfterItsTimeOrWhenTheEffectEnds() {
        // inNether runs the effect in a third world, with no assertion on its own block. brief is
        // in the End with a 20-tick effect, and player is in the main WORLD with a 2200-tick
        // effect.
        class_3222 player = ViolationTest.player(ChallengeType.NO_JUMP), inNether = ViolationTest.player(ChallengeType.NO_JUMP),
                brief = ViolationTest.player(ChallengeType.NO_JUMP);
        class_3218 end = TestGame.SERVER.getWorld(class_1937.field_25181);
        inNether.moveToWorld(TestGame.SERVER.getWorld(class_1937.field_25180));
        brief.moveToWorld(end);
        // Height 70 puts both players in the air, so the block under each starts out empty and the
        // effect has a reason to place water.
        player.method_5814(player.method_23317(), 70, 0.5);
        brief.method_5814(brief.method_23317(), 70, 0.5);
        // Both positions are captured before ticking, because player is moved away later and this
        // same block is still checked.
        class_2338 below = player.method_24515().method_10074(), briefBelow = brief.method_24515().method_10074();
        for (class_3222 p : List.of(inNether, player)) p.method_6092(new class_1293(ModEffects.INFINITE_WATER, 2200, 0, false, true, true));
        brief.method_6092(new class_1293(ModEffects.INFINITE_WATER, 20, 0, false, true, true));
        TestGame.tick(1);
        assertSame(class_2246.field_10382, WORLD.method_8320(below).method_26204());
        assertSame(class_2246.field_10382, end.method_8320(briefBelow).method_26204());
        // Moving the player to height 64, 10 blocks over, puts it on the ground, and the check
        // below shows that no water is placed there.
        player.method_5814(player.method_23317() + 10, 64, 0.5);
        TestGame.tick(20);
        // After 21 ticks the 20-tick effect on brief has ended, and its water in the End is gone.
        assertTrue(end.method_8320(briefBelow).method_26215(), "taken away as the effect ends");
        // Worked timing: the water under player was placed in the first tick, so here it has stood
        // 1 + 20 + 1960 = 1981 ticks and is still present. By 2001 ticks it is gone, well before
        // the 2200-tick effect would end, so the water is removed on its own timer.
        TestGame.tick(1960);
        assertSame(class_2246.field_10382, WORLD.method_8320(below).method_26204(), "a sweep in another world leaves it");
        assertSame(class_2246.field_10340, WORLD.method_8320(player.method_24515().method_10074()).method_26204(), "none on the ground");
        TestGame.tick(20);
        assertTrue(WORLD.method_8320(below).method_26215());
    }

    @Test
    void ironEaterDrainsHungerEveryFourTicksAndLetsThePlayerEatIron() {
        class_3222 player = ViolationTest.player(ChallengeType.NO_JUMP);
        // A new class_1792 with no settings stands for an arbitrary item, showing that under the
        // effect any item counts as food.
        class_1799 iron = new class_1799(new class_1792(), 3);
        player.setStackInHand(MAIN, iron);
        // Without the effect, using the item returns the other result value and the stack stays at
        // 3.
        assertEquals(class_1269.field_5811, player.useItem(MAIN));
        assertEquals(3, iron.getCount(), "not eaten without the effect");
        effect(player, "iron_eater");
        class_1702 hunger = player.method_7344();
        // Worked drain: 8 ticks at one food point per 4 ticks takes the food level from 20 down to
        // 18.
        TestGame.tick(8);
        assertEquals(18, hunger.method_7586());
        assertEquals(4.0f, hunger.method_7589());
        // With the effect, eating succeeds: it uses one of the three items and adds 2 food, taking
        // 18 back up to 20.
        assertEquals(class_1269.field_5812, player.useItem(MAIN));
        assertEquals(2, iron.getCount());
        assertEquals(20, hunger.method_7586());
    }

    @Test
    void ironEaterMakesAnyItemFoodForTheClientAndFinishingItFeedsTheEater() {
        // This test needs the client side, so the player joins through joinOnClient.
        class_3222 player = TestGame.joinOnClient("IronClient");
        class_1799 iron = new class_1799(new class_1792(), 2);
        // Whether the stack is food depends on the client's own player: false before that player
        // has the effect, true after, with a use time of 32.
        assertFalse(iron.method_19267());
        TestGame.CLIENT.field_1724.method_6092(new class_1293(ModEffects.IRON_EATER, 100, 0, false, true, true));
        assertTrue(iron.method_19267(), "the client's own player has the effect");
        assertEquals(32, iron.method_7935());
        TestGame.CLIENT.field_1724.method_6012();
        player.method_6092(new class_1293(ModEffects.IRON_EATER, 100, 0, false, true, true));
        // The food level is set to 10 so the gain is visible. Finishing one item takes it to 12
        // (the same +2 as in the previous test) and puts a 40-tick cooldown on the item.
        player.method_7344().method_7580(10);
        // Finishing returns the same stack object, shrunk from 2 to 1 rather than replaced.
        assertSame(iron, iron.method_7910(player.method_37908(), player));
        assertEquals(1, iron.getCount());
        assertEquals(12, player.method_7344().method_7586());
        assertEquals(40, player.method_7357().getCooldown(iron.method_7909()));
    }
}
