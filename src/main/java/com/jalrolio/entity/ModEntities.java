/*
 * Creates three entity types in the jalrolio namespace and stores them in static fields, which
 * stay null until register() runs. Anything that reads KILLER_CHICKEN, STALKER or FIREWORK_RIDE
 * therefore needs register() to have run first, and calling it twice would register the same ids
 * again. Only the two mob types get default attributes, from their own createAttributes().
 * FIREWORK_RIDE uses class_1311.field_17715 and 0 by 0 dimensions, and gets no attributes.
 */
package com.jalrolio.entity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

public class ModEntities {
    /**
     * Not final, because register() assigns these at startup instead of at class load.
     */
    public static class_1299<KillerChickenEntity> KILLER_CHICKEN;
    public static class_1299<StalkerEntity> STALKER;
    public static class_1299<FireworkRideEntity> FIREWORK_RIDE;

    public static void register() {
        KILLER_CHICKEN = class_2378.method_10230(
                class_7923.field_41177,
                new class_2960("jalrolio", "killer_chicken"),
                FabricEntityTypeBuilder.create(class_1311.field_6302, KillerChickenEntity::new)
                        .dimensions(class_4048.method_18385(0.4f, 0.7f))
                        .trackRangeChunks(8)
                        .build()
        );

        STALKER = class_2378.method_10230(
                class_7923.field_41177,
                new class_2960("jalrolio", "stalker"),
                FabricEntityTypeBuilder.create(class_1311.field_6302, StalkerEntity::new)
                        .dimensions(class_4048.method_18385(0.6f, 1.95f))
                        .trackRangeChunks(8)
                        .build()
        );

        FIREWORK_RIDE = class_2378.method_10230(
                class_7923.field_41177,
                new class_2960("jalrolio", "firework_ride"),
                FabricEntityTypeBuilder.create(class_1311.field_17715, FireworkRideEntity::new)
                        .dimensions(class_4048.method_18385(0, 0))
                        .trackRangeChunks(8)
                        .build()
        );

        // These calls use the fields assigned just above, so they must stay after the
        // registrations.
        FabricDefaultAttributeRegistry.register(KILLER_CHICKEN, KillerChickenEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(STALKER, StalkerEntity.createAttributes());
    }
}
