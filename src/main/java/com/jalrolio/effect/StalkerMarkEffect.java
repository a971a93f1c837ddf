/*
 * An effect with no per-tick action: method_5552 returns false for every duration and method_5572
 * has an empty body.
 */
package com.jalrolio.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;

public class StalkerMarkEffect extends class_1291 {
    public StalkerMarkEffect() {
        super(class_4081.field_18272, 0x4B0082);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return false;
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        // 効果は見える状態異常アイコンのみ
    }
}
