/*
 * An effect that, on every twentieth duration value, finds the live class_1428 instances within 10
 * of a class_3222 entity's box and calls method_6335 on each one's method_5942 with that player
 * and 1.5. If none are found and no live KillerChickenEntity bound to the player's UUID lies in
 * the wider box, it asks ChallengeManager.spawnOrSummonKillerChicken for one. Other entity types,
 * and worlds where method_8608 holds, are skipped.
 */
package com.jalrolio.effect;

import com.jalrolio.challenge.ChallengeManager;
import com.jalrolio.entity.KillerChickenEntity;

import java.util.List;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_1428;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4081;

public class ChickenCurseEffect extends class_1291 {
    public ChickenCurseEffect() {
        super(class_4081.field_18272, 0xFF0000);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        // A duration of 40 or 20 passes and 39 does not, so the body runs about once per 20 calls.
        return duration % 20 == 0;
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        if (!(entity instanceof class_3222 player)) return;
        if (entity.method_37908().method_8608()) return;

        class_3218 world = (class_3218) player.method_37908();
        class_238 area = player.method_5829().method_1014(10);
        List<class_1428> chickens = world.method_8390(
                class_1428.class, area, c -> c.method_5805());

        for (class_1428 chicken : chickens) {
            chicken.method_5942().method_6335(player, 1.5);
        }

        List<KillerChickenEntity> killers = world.method_8390(
                KillerChickenEntity.class,
                area.method_1014(50),
                k -> k.method_5805() && player.method_5667().equals(k.getTargetPlayerUuid())
        );
        // Both lists must be empty, so a nearby chicken or an existing bound killer stops another
        // request on this pass.
        if (chickens.isEmpty() && killers.isEmpty()) {
            ChallengeManager.spawnOrSummonKillerChicken(player);
        }
    }
}
