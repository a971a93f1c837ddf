/*
 * Refuses interactMob on a class_1646 for a class_3222 player whose challenge is NO_TRADE, and
 * reports a violation on each attempt.
 */
package com.jalrolio.mixin;

import com.jalrolio.challenge.ChallengeManager;
import com.jalrolio.challenge.ChallengeType;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1646.class)
public class VillagerEntityMixin {
    /**
     * On a match the hook cancels with class_1269.field_5814, so the vanilla interaction never
     * runs. Other challenges, and the side where method_8608 is true, fall through to normal
     * handling.
     */
    @Inject(method = "interactMob", at = @At("HEAD"), cancellable = true)
    private void onInteract(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        // Server-side trade blocking
        if(player.method_37908().method_8608()) return; if(player instanceof class_3222 sp) { ChallengeType c = ChallengeManager.getPlayerChallenge(player.method_5667()); if(c == ChallengeType.NO_TRADE) { ChallengeManager.handleChallengeViolation(sp, c); cir.setReturnValue(class_1269.field_5814); } }
    } }
