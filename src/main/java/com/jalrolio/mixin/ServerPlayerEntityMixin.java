/*
 * Saves and loads ChallengeManager state through the NBT write and read methods of class_3222, and
 * checks the movement-based challenges on every tick. The @Unique fields carry the last tick's
 * method_36454, method_36455 and field_5973 values, plus a yaw accumulator. init stays false until
 * the first tick has stored those values, so that tick never compares against fields that are
 * still zero. No hook here tests method_8608.
 */
package com.jalrolio.mixin;

import com.jalrolio.challenge.ChallengeManager;
import com.jalrolio.challenge.ChallengeType;
import com.mojang.authlib.GameProfile;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin extends class_1657 {
    @Unique private float lastYaw;
    @Unique private float lastPitch;
    @Unique private float accumulatedYawChange = 0.0f;
    @Unique private float lastWalked;
    @Unique private boolean init;

    public ServerPlayerEntityMixin(class_1937 world, class_2338 pos, float yaw, GameProfile profile) { super(world, pos, yaw, profile); }
    /**
     * Both NBT hooks run at TAIL, after the vanilla data has been written or read, and hand the
     * same class_2487 to ChallengeManager.
     */
    @Inject(method = "writeCustomDataToNbt", at = @At("TAIL"))
    private void onWrite(class_2487 nbt, CallbackInfo ci) { ChallengeManager.saveToNbt((class_3222)(Object)this, nbt); }

    @Inject(method = "readCustomDataFromNbt", at = @At("TAIL"))
    private void onRead(class_2487 nbt, CallbackInfo ci) { ChallengeManager.loadFromNbt((class_3222)(Object)this, nbt); }
    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) { class_3222 sp = (class_3222)(Object)this; ChallengeType c = ChallengeManager.getPlayerChallenge(sp.method_5667()); if(c != null && init) { if(c == ChallengeType.NO_TURN_AROUND) { float currentYaw = sp.method_36454(); float delta = Math.abs(currentYaw - lastYaw); if(delta > 180) delta = 360 - delta; accumulatedYawChange += delta; if(accumulatedYawChange >= 180) { ChallengeManager.handleChallengeViolation(sp, c); accumulatedYawChange = 0; } }
        // Fires only on the tick the pitch crosses -60. A pitch of -59 followed by -61 reports,
        // while -61 followed by -70 does not. The NO_LOOK_DOWN check mirrors this at 60.
        if(c == ChallengeType.NO_LOOK_UP && sp.method_36455() < -60 && lastPitch >= -60) ChallengeManager.handleChallengeViolation(sp, c);
        if(c == ChallengeType.NO_LOOK_DOWN && sp.method_36455() > 60 && lastPitch <= 60) ChallengeManager.handleChallengeViolation(sp, c);
        if(c == ChallengeType.NO_FLY && sp.method_31549().field_7479) ChallengeManager.handleChallengeViolation(sp, c);
        // While method_5765 is true, method_5848 is called before the report on every such tick.
        if(c == ChallengeType.NO_RIDE && sp.method_5765()) { sp.method_5848(); ChallengeManager.handleChallengeViolation(sp, c); }
        // Unlike the pitch checks, this and NO_FLY fire on every tick their condition holds; here,
        // on each grounded tick the walked distance grew since the last one.
        if(c == ChallengeType.NO_WALK && sp.field_5973 - lastWalked > 0.01f && sp.method_24828()) ChallengeManager.handleChallengeViolation(sp, c); }
        lastYaw = sp.method_36454();
        lastPitch = sp.method_36455();
        lastWalked = sp.field_5973;
        init = true;
    } }
