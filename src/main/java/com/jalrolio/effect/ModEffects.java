package com.jalrolio.effect;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * The effect instances are built when the class loads. register() binds them to ids in the
 * jalrolio namespace and should run once at startup. Saved and command references use these
 * ids, so renaming one breaks existing references.
 */
public class ModEffects {
    public static final class_1291 CHICKEN_CURSE = new ChickenCurseEffect();
    public static final class_1291 INFINITE_WATER = new InfiniteWaterEffect();
    public static final class_1291 IRON_EATER = new IronEaterEffect();
    public static final class_1291 STALKER_MARK = new StalkerMarkEffect();

    public static void register() {
        class_2378.method_10230(
                class_7923.field_41174,
                new class_2960("jalrolio", "chicken_curse"),
                CHICKEN_CURSE
        );
        class_2378.method_10230(
                class_7923.field_41174,
                new class_2960("jalrolio", "infinite_water"),
                INFINITE_WATER
        );
        class_2378.method_10230(
                class_7923.field_41174,
                new class_2960("jalrolio", "iron_eater"),
                IRON_EATER
        );
        class_2378.method_10230(
                class_7923.field_41174,
                new class_2960("jalrolio", "stalker_mark"),
                STALKER_MARK
        );
    }
}
