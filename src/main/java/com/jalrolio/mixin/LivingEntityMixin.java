/*
 * Watches server-side class_3222 players each tick, and reports a ChallengeManager violation when
 * a state forbidden by their ChallengeType turns on. The three @Unique flags hold the previous
 * tick's values of method_5624, method_5715 and method_5681, so a report fires once per change
 * from false to true, not on every tick the state lasts. The same hook drives players flagged by
 * hasSwimViolation downward while in water. clearStatusEffects first asks ChallengeManager to
 * clear penalty effects.
 */
package com.jalrolio.mixin;

import com.jalrolio.challenge.ChallengeManager;
import com.jalrolio.challenge.ChallengeType;

import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {
    @Unique private boolean wasSprint;
    @Unique private boolean wasSneak;
    @Unique private boolean wasSwim;

    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        class_1309 self = (class_1309)(Object)this;
        // Returns when the world's method_8608 is true, so neither the checks nor the flag updates
        // run on that side.
        if(self.method_37908().method_8608()) return;
        if(self instanceof class_3222 sp) {
            ChallengeType c = ChallengeManager.getPlayerChallenge(sp.method_5667());
            boolean isSprint = self.method_5624();
            boolean isSneak = self.method_5715();
            boolean isSwim = self.method_5681();
            if(c != null) {
                // Example: a player who is already in the state when NO_SPRINT is assigned has
                // wasSprint true, so nothing fires until the state goes false and then true again.
                if(c == ChallengeType.NO_SPRINT && !wasSprint && isSprint) ChallengeManager.handleChallengeViolation(sp, c);
                if(c == ChallengeType.NO_CROUCH && !wasSneak && isSneak) ChallengeManager.handleChallengeViolation(sp, c);
                if(c == ChallengeType.NO_SWIM && !wasSwim && isSwim) ChallengeManager.handleChallengeViolation(sp, c);
            }
            // Updated every tick, even with no challenge, so a newly assigned challenge compares
            // against current states.
            wasSprint = isSprint;
            wasSneak = isSneak;
            wasSwim = isSwim;
            // This block runs on every tick that the flag and the water test both hold, not once.
            // It sets velocity to 0, -0.8, 0 and resets field_6017 each time, so the push down is
            // renewed continuously.
            if(ChallengeManager.hasSwimViolation(sp.method_5667()) && (self.method_5799() || self.method_5681())) {
                self.method_5796(false);
                self.method_5728(false);
                self.method_18800(0.0, -0.8, 0.0);
                self.field_6037 = true;
                self.field_6017 = 0.0f;
            }
        }
    }

    @Inject(method = "clearStatusEffects", at = @At("HEAD"))
    private void onClearStatusEffects(CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309)(Object)this;
        if(self.method_37908().method_8608()) return;
        // Runs at HEAD, before the vanilla clear, and only when hasActivePenalty is true for the
        // player's method_5667 id.
        if(self instanceof class_3222 sp && ChallengeManager.hasActivePenalty(sp.method_5667())) ChallengeManager.clearPenaltyEffects(sp.method_5667());
    }
}
