/*
 * Reports ChallengeManager violations for server-side class_3222 players from two hooks on
 * class_1657. One reports every jump under NO_JUMP. The other reports every attack under
 * NO_USE_SWORD or NO_USE_AXE when the item from method_6047 is a class_1829 or a class_1743,
 * respectively. Both hooks run at HEAD and never cancel, so the jump or attack still goes ahead
 * after the report.
 */
package com.jalrolio.mixin;

import com.jalrolio.challenge.ChallengeManager;
import com.jalrolio.challenge.ChallengeType;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1829;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin extends class_1309 {

    protected PlayerEntityMixin(class_1299<? extends class_1309> entityType, class_1937 world) { super(entityType, world); }
    @Inject(method = "jump", at = @At("HEAD"))
    private void onJump(CallbackInfo ci) {
        if(this.method_37908().method_8608()) return; if((Object)this instanceof class_3222 sp) { ChallengeType c = ChallengeManager.getPlayerChallenge(sp.method_5667()); if(c == ChallengeType.NO_JUMP) ChallengeManager.handleChallengeViolation(sp, c); }
    }
    @Inject(method = "attack", at = @At("HEAD"))
    private void onAttack(class_1297 target, CallbackInfo ci) {
        // Each attack counts separately, so two swings with a class_1829 under NO_USE_SWORD report
        // two violations. The target is never examined.
        if(this.method_37908().method_8608()) return; if((Object)this instanceof class_3222 sp) { ChallengeType c = ChallengeManager.getPlayerChallenge(sp.method_5667()); if(c != null) { if(c == ChallengeType.NO_USE_SWORD && sp.method_6047().method_7909() instanceof class_1829) ChallengeManager.handleChallengeViolation(sp, c); if(c == ChallengeType.NO_USE_AXE && sp.method_6047().method_7909() instanceof class_1743) ChallengeManager.handleChallengeViolation(sp, c); } }
    }
    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) { }
}
