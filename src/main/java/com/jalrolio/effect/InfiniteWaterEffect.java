/*
 * Places water under a player and later removes it. On each call for a class_3222 entity whose
 * world has method_8608 false, it lowers that player's cooldown. On world ticks divisible by 20 it
 * runs the shared timer sweep for that world. Once the cooldown is spent and the block below is
 * air, it places water, records it with a timeout of 100 and sets the cooldown to 20. Timers are
 * static and keyed by world, while cooldowns are per instance and keyed by UUID. method_5562
 * clears a world's leftover water when no player listed by method_18456 there passes method_6059
 * for this effect.
 */
package com.jalrolio.effect;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4081;
import net.minecraft.class_5131;

public class InfiniteWaterEffect extends class_1291 {
    /**
     * This map is static, so each world's set of water timers is shared by every player with the
     * effect there. Values drop by 1 on each 20-tick sweep, so 100 lasts about 100 sweeps. When
     * several affected players tick on the same world tick, the sweep runs once per player.
     */
    private static final Map<class_3218, Map<class_2338, Integer>> waterBlocks = new ConcurrentHashMap<>();
    /**
     * Counts calls left before this player may place again. The value is 20 after a placement and
     * drops by 1 per call.
     */
    private final Map<UUID, Integer> cooldowns = new ConcurrentHashMap<>();
    private final Map<UUID, class_2338> lastPos = new ConcurrentHashMap<>();

    public InfiniteWaterEffect() {
        super(class_4081.field_18273, 0x0000FF);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        if (!(entity instanceof class_3222 player)) return;
        if (entity.method_37908().method_8608()) return;

        class_3218 world = (class_3218) player.method_37908();
        Map<class_2338, Integer> worldWater = waterBlocks.computeIfAbsent(world, w -> new ConcurrentHashMap<>());
        UUID playerId = player.method_5667();
        class_2338 playerPos = player.method_24515();

        // The old value is decremented here but the placement check still reads it. So a stored 1
        // becomes 0 yet blocks placing on this call, and placing resumes on the next one.
        int cooldown = cooldowns.getOrDefault(playerId, 0);
        if (cooldown > 0) {
            cooldowns.put(playerId, cooldown - 1);
        }

        if (world.method_8510() % 20 == 0) {
            Iterator<Map.Entry<class_2338, Integer>> it = worldWater.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<class_2338, Integer> entry = it.next();
                // A timer of 1 reaches 0 and expires on this pass. Larger values are written back
                // one lower.
                int timeout = entry.getValue() - 1;
                if (timeout <= 0) {
                    // 期限切れの位置にまだ水ブロックがあれば消す
                    if (world.method_8320(entry.getKey()).method_26204() == class_2246.field_10382) {
                        spawnWaterParticles(world, entry.getKey());
                        world.method_8501(entry.getKey(), class_2246.field_10124.method_9564());
                    }
                    // The entry is dropped even when the block is no longer water, so a position
                    // that now holds something else is left as it is and forgotten.
                    it.remove();
                } else {
                    entry.setValue(timeout);
                }
            }
        }

        if (cooldown <= 0) {
            class_2338 targetPos = playerPos.method_10074();
            // 足元が空気なら水を置く
            if (world.method_8320(targetPos).method_26215()) {
                world.method_8501(targetPos, class_2246.field_10382.method_9564());
                // Placing at a position that is already tracked overwrites its timer with a fresh
                // 100.
                worldWater.put(targetPos.method_10062(), 100);
                // The cooldown is only set when water was actually placed. While the block below
                // isn't air, the player retries on every call.
                cooldowns.put(playerId, 20);
                spawnWaterParticles(world, targetPos);
            }
        }

        // These particles depend only on the world tick being divisible by 4, not on whether water
        // was placed.
        if (world.method_8510() % 4 == 0) {
            spawnActivationParticles(world, player.method_19538());
        }
        lastPos.put(playerId, playerPos.method_10062());
    }

    @Override
    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
        super.method_5562(entity, attributes, amplifier);
        // The sweep runs only while a player in this world has the effect, so the last one to lose
        // it takes away the water still left there.
        if (!(entity.method_37908() instanceof class_3218 world) || world.method_18456().stream().anyMatch(p -> p.method_6059(this))) return;
        // The map is removed before the blocks are cleared. A later affected player in this world
        // then starts with a new empty map through computeIfAbsent.
        Map<class_2338, Integer> left = waterBlocks.remove(world);
        if (left != null) left.keySet().forEach(pos -> {
            if (world.method_8320(pos).method_26204() == class_2246.field_10382) world.method_8501(pos, class_2246.field_10124.method_9564());
        });
    }

    /**
     * Spawns 8 particles, each offset by up to 0.4 on every axis from the block centre, since
     * (random − 0.5) × 0.8 lies in [−0.4, 0.4).
     */
    private void spawnWaterParticles(class_3218 world, class_2338 pos) {
        for (int i = 0; i < 8; i++) {
            double x = pos.method_10263() + 0.5 + (Math.random() - 0.5) * 0.8;
            double y = pos.method_10264() + 0.5 + (Math.random() - 0.5) * 0.8;
            double z = pos.method_10260() + 0.5 + (Math.random() - 0.5) * 0.8;
            world.method_14199(
                    class_2398.field_11202,
                    x, y, z, 1, 0, 0.1, 0, 0.3
            );
        }
    }

    /**
     * Spawns 4 particles up to 0.5 sideways from the given point, centred 1.0 above it with up to
     * 0.25 vertical spread.
     */
    private void spawnActivationParticles(class_3218 world, class_243 pos) {
        for (int i = 0; i < 4; i++) {
            double x = pos.field_1352 + (Math.random() - 0.5) * 1.0;
            double y = pos.field_1351 + 1.0 + (Math.random() - 0.5) * 0.5;
            double z = pos.field_1350 + (Math.random() - 0.5) * 1.0;
            world.method_14199(
                    class_2398.field_11247,
                    x, y, z, 1, 0, 0.1, 0, 0.1
            );
        }
    }
}
