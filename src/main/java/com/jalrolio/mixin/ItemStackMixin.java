/*
 * Makes isFood and getMaxUseTime of class_1799 return true and 32 for items whose method_19263 is
 * false, but only while ModEffects.IRON_EATER is on the class_1657 read from field_1724 of the
 * object that class_310's static method_1551 returns. Both of those hooks reach that object by
 * reflection. On any exception they leave the vanilla result in place. For the same items,
 * finishUsing is cancelled when the user passed to it has the effect, and the hook applies its own
 * outcome instead.
 */
package com.jalrolio.mixin;

import com.jalrolio.effect.ModEffects;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public abstract class ItemStackMixin {

    @Shadow public abstract class_1792 method_7909();

    @Inject(method = "isFood", at = @At("HEAD"), cancellable = true)
    private void onIsFood(CallbackInfoReturnable<Boolean> cir) {
        if (this.method_7909().method_19263()) return;
        try {
            Class<?> minecraftClientClass = Class.forName("net.minecraft.class_310");
            // The lookup goes through reflection. A null from method_1551 or from field_1724 skips
            // the override. Any reflective failure lands in the empty catch, so isFood keeps its
            // normal answer.
            Object minecraftClient = minecraftClientClass.getMethod("method_1551").invoke(null);
            if (minecraftClient != null) {
                class_1657 player = (class_1657) minecraftClientClass.getField("field_1724").get(minecraftClient);
                if (player != null && player.method_6059(ModEffects.IRON_EATER)) cir.setReturnValue(true);
            }
        } catch (Exception ignored) {}
    }

    @Inject(method = "getMaxUseTime", at = @At("HEAD"), cancellable = true)
    private void onGetMaxUseTime(CallbackInfoReturnable<Integer> cir) {
        if (this.method_7909().method_19263()) return;
        try {
            Class<?> minecraftClientClass = Class.forName("net.minecraft.class_310");
            Object minecraftClient = minecraftClientClass.getMethod("method_1551").invoke(null);
            if (minecraftClient != null) {
                class_1657 player = (class_1657) minecraftClientClass.getField("field_1724").get(minecraftClient);
                if (player != null && player.method_6059(ModEffects.IRON_EATER)) cir.setReturnValue(32);
            }
        } catch (Exception ignored) {}
    }

    @Inject(method = "finishUsing", at = @At("HEAD"), cancellable = true)
    private void onFinish(class_1937 world, class_1309 user, CallbackInfoReturnable<class_1799> cir) {
        if (user instanceof class_1657 player) {
            if (player.method_6059(ModEffects.IRON_EATER) && !this.method_7909().method_19263()) {
                class_1799 stack = (class_1799) (Object) this;
                // This branch tests the user argument, not the player found by reflection above,
                // so it applies to whichever class_1657 finished using the item. Returning the
                // same stack cancels vanilla finishUsing entirely, so the method_7585 call, the
                // cooldown and the decrement of one are the only effects. When field_7477 is set,
                // the count is left unchanged.
                player.method_7344().method_7585(2, 0.3f);
                player.method_7357().method_7906(this.method_7909(), 40);
                if (!player.method_31549().field_7477) stack.method_7934(1);
                cir.setReturnValue(stack);
            }
        }
    }
}
