/*
 * An entity that rises straight up at 0.5 per tick while counting ticks in the synced TICKS value.
 * After 60 ticks it plays sounds and spawns a burst of particles. If a class_3222 rides it, the
 * player is dismounted and sent Float.MAX_VALUE through method_5643, and then the entity calls
 * method_31472 on itself. Client-side ticks only add particles; counting, movement, sounds and the
 * burst run only where method_8608 is false. It takes one class_1309 passenger and refuses all
 * damage sent to it.
 */
package com.jalrolio.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class FireworkRideEntity extends class_1297 {
    private static final class_2940<Integer> TICKS =
            class_2945.method_12791(FireworkRideEntity.class, class_2943.field_13327);
    private static final int MAX_FLIGHT_TICKS = 60;
    private static final float RISE_SPEED = 0.5f;
    private boolean exploded = false;

    public FireworkRideEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.method_5875(true);
    }

    @Override
    protected void method_5693() {
        this.field_6011.method_12784(TICKS, 0);
    }

    @Override
    public void method_5773() {
        super.method_5773();

        if (method_37908().method_8608()) {
            // クライアント側：パーティクルだけ
            spawnRiseParticles();
            return;
        }

        // ticks holds the count before this tick's increment, so the first server tick sees 0 and
        // the ticks >= 60 check first passes on the 61st.
        int ticks = this.field_6011.method_12789(TICKS);
        this.field_6011.method_12778(TICKS, ticks + 1);

        // 上昇処理
        method_18799(new class_243(0, RISE_SPEED, 0));
        method_5784(class_1313.field_6308, method_18798());

        // 音
        if (ticks % 10 == 0) {
            method_37908().method_43128(null, method_23317(), method_23318(), method_23321(),
                    class_3417.field_14702, class_3419.field_15256, 0.5f, 1.0f);
        }

        // パーティクル
        ((class_3218) method_37908()).method_14199(class_2398.field_11248,
                method_23317(), method_23318(), method_23321(),
                5, 0.1, 0.1, 0.1, 0.01);

        // 花火スタイルの爆発
        if (ticks >= MAX_FLIGHT_TICKS && !exploded) {
            explode();
        }
    }

    /**
     * Spawns one particle offset up to 0.25 on each axis, with a downward motion of 0.1.
     */
    private void spawnRiseParticles() {
        method_37908().method_8406(
                class_2398.field_11248,
                method_23317() + (field_5974.method_43058() - 0.5) * 0.5,
                method_23318() + (field_5974.method_43058() - 0.5) * 0.5,
                method_23321() + (field_5974.method_43058() - 0.5) * 0.5,
                0, -0.1, 0);
    }

    private void explode() {
        this.exploded = true;
        class_3218 world = (class_3218) method_37908();

        // 爆発時の音
        world.method_43128(null, method_23317(), method_23318(), method_23321(),
                class_3417.field_14917, class_3419.field_15256, 2.0f, 1.0f);
        world.method_43128(null, method_23317(), method_23318(), method_23321(),
                class_3417.field_14800, class_3419.field_15256, 2.0f, 1.0f);

        // 爆発パーティクル
        world.method_14199(class_2398.field_11221,
                method_23317(), method_23318(), method_23321(),
                1, 0, 0, 0, 0);

        // 花火パーティクル
        world.method_14199(class_2398.field_11248,
                method_23317(), method_23318(), method_23321(),
                100, 2.0, 2.0, 2.0, 0.5);
        world.method_14199(class_2398.field_22246,
                method_23317(), method_23318(), method_23321(),
                50, 1.5, 1.5, 1.5, 0.3);
        world.method_14199(class_2398.field_11207,
                method_23317(), method_23318(), method_23321(),
                30, 1.0, 1.0, 1.0, 0.2);

        if (method_31483() instanceof class_3222 player) {
            player.method_5848();
            // クリエイティブ・スペクテイターはサバイバルに戻してから倒す
            if (player.method_7337() || player.method_7325()) {
                player.method_7336(class_1934.field_9215);
            }
            // The game-mode change above comes first, so creative and spectator riders also
            // receive this damage.
            player.method_5643(world.method_48963().method_48831(), Float.MAX_VALUE);
        }
        // This runs whether or not a class_3222 was riding, so an empty ride also ends here.
        method_31472();
    }

    @Override
    public double method_5621() { return 0; }

    @Override
    protected void method_5749(class_2487 nbt) {
        // exploded is not saved, so a ride loaded with a Ticks value of 60 or more bursts on its
        // first server tick.
        this.field_6011.method_12778(TICKS, nbt.method_10550("Ticks"));
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10569("Ticks", this.field_6011.method_12789(TICKS));
    }

    @Override
    public boolean method_49108() { return false; }
    @Override
    public boolean method_5810() { return false; }
    @Override
    public boolean method_30948() { return false; }
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }
    @Override
    protected boolean method_5818(class_1297 passenger) {
        // Accepts only a class_1309, and only while there are no passengers, so a ride holds one
        // passenger at most.
        return this.method_5685().isEmpty() && passenger instanceof class_1309;
    }
}
