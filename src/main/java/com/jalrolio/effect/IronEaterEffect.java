/*
 * On every fourth duration value, a class_1657 entity's method_7344 int value drops by 1 and its
 * float value by 0.5, each clamped at 0. For example, 5 and 0.3 become 4 and 0. Other entities are
 * untouched.
 */
package com.jalrolio.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_4081;

public class IronEaterEffect extends class_1291 {
    public IronEaterEffect() {
        super(class_4081.field_18273, 0x808080);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return duration % 4 == 0;
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        if (entity instanceof class_1657 player) {
            player.method_7344().method_7580(
                    Math.max(0, player.method_7344().method_7586() - 1));
            player.method_7344().method_7581(
                    Math.max(0, player.method_7344().method_7589() - 0.5f));
        }
    }
}
