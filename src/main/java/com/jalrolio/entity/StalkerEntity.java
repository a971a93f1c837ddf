/*
 * A sturdier class_1588 mob bound to one player by UUID. It shares KillerChickenEntity's binding,
 * saving and self-removal rules, but its values differ: 50.0 and 200.0 among its attributes, a
 * 16.0 range for the class_1361 goal, and a move threshold of 400 for method_5858. When it moves,
 * the point isn't random: it is derived from the target's method_36454. Its target goal likewise
 * accepts only the bound player.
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

public class StalkerEntity extends class_1588 {
    /**
     * While null, the whole tick logic is skipped and the target goal accepts no one.
     */
    private UUID targetPlayerUuid;

    public StalkerEntity(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
        this.method_5665(class_2561.method_43470("追踪者"));
        this.method_5880(true);
    }

    /**
     * ModEntities registers these values as the default attributes of STALKER.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 50.0)
                .method_26868(class_5134.field_23719, 0.35)
                .method_26868(class_5134.field_23721, 6.0)
                .method_26868(class_5134.field_23717, 200.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new class_1366(this, 1.0, false));
        this.field_6201.method_6277(2, new class_1394(this, 0.8));
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 16.0F));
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
                if (this.method_5858(target) > 400) {
                    // method_36454 is treated as degrees. At 0, sin is 0 and cos is 1, so the
                    // point is 2 toward −z. At 90, the point is 2 toward +x with z unchanged.
                    // Every angle gives a point exactly 2 from the player on the horizontal plane.
                    double angle = Math.toRadians(target.method_36454());
                    double x = target.method_23317() + Math.sin(angle) * 2;
                    double z = target.method_23321() - Math.cos(angle) * 2;
                    // The computed point is passed, together with the player's height, to
                    // TeleportHelper.findSafePosition, and the entity moves to the three
                    // coordinates it returns.
                    double[] safePos = TeleportHelper.findSafePosition(this.method_37908(), x, target.method_23318(), z);
                    this.method_20620(safePos[0], safePos[1], safePos[2]);
                }
                // A live current target is kept, and the bound player is only set when no live
                // target exists.
                if (this.method_5968() == null || !this.method_5968().method_5805()) {
                    this.method_5980(target);
                }
            } else {
                // The entity also ends here when the bound player is not in this entity's world,
                // since method_18470 looks only there.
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
        // Without a binding no key is written, and a load without the key keeps the field null.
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
