/*
 * A class_1588 mob bound to one player by UUID. Its target goal accepts only the class_1657 whose
 * UUID equals targetPlayerUuid. On the server each tick, it moves to a position near that player
 * once method_5858 to them exceeds 900, and it re-aims at them when it has no live target. If
 * method_18470 yields no player, or the player fails method_5805, it calls method_31472 on itself.
 * ChickenCurseEffect reads the binding through getTargetPlayerUuid, and the UUID is saved as
 * "TargetPlayer".
 */
package com.jalrolio.entity;

import com.jalrolio.util.TeleportHelper;

import java.util.UUID;

import net.minecraft.class_1299;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1394;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class KillerChickenEntity extends class_1588 {
    /**
     * While null, the tick logic is skipped and the target goal accepts no one, so an unbound
     * entity neither chases anyone nor removes itself.
     */
    private UUID targetPlayerUuid;

    public KillerChickenEntity(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
        this.method_5665(class_2561.method_43470("杀手"));
        this.method_5880(true);
    }

    /**
     * ModEntities registers these values as the default attributes of KILLER_CHICKEN.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 8.0)
                .method_26868(class_5134.field_23719, 0.4)
                .method_26868(class_5134.field_23721, 7.0)
                .method_26868(class_5134.field_23717, 100.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new class_1366(this, 1.2, false));
        this.field_6201.method_6277(2, new class_1394(this, 1.0));
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 8.0F));
        // 狙う対象は紐付けられたプレイヤーだけ
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, 10, true, false,
                (entity) -> entity instanceof class_1657 player && targetPlayerUuid != null && player.method_5667().equals(targetPlayerUuid)));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().method_8608() && targetPlayerUuid != null) {
            class_1657 target = method_37908().method_18470(targetPlayerUuid);
            if (target != null && target.method_5805()) {
                if (this.method_5858(target) > 900) {
                    // The offsets lie in [−2, 2) on x and z. For example, a draw of 0.75 puts x
                    // one block from the player, since (0.75 − 0.5) × 4 = 1.
                    // TeleportHelper.findSafePosition then adjusts the point at the player's
                    // height.
                    double x = target.method_23317() + (this.field_5974.method_43058() - 0.5) * 4;
                    double z = target.method_23321() + (this.field_5974.method_43058() - 0.5) * 4;
                    double[] safePos = TeleportHelper.findSafePosition(this.method_37908(), x, target.method_23318(), z);
                    this.method_20620(safePos[0], safePos[1], safePos[2]);
                }
                // A re-aim only happens when there is no live target, so a current live target is
                // kept.
                if (this.method_5968() == null || !this.method_5968().method_5805()) {
                    this.method_5980(target);
                }
            } else {
                method_31472();
            }
        }
    }

    public void setTargetPlayer(UUID playerUuid) {
        this.targetPlayerUuid = playerUuid;
    }

    public UUID getTargetPlayerUuid() {
        return targetPlayerUuid;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // An unbound entity writes no key. Loading without the key leaves the field as it was,
        // which is null for a new entity.
        if (targetPlayerUuid != null) {
            nbt.method_25927("TargetPlayer", targetPlayerUuid);
        }
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("TargetPlayer")) {
            targetPlayerUuid = nbt.method_25926("TargetPlayer");
        }
    }
}
