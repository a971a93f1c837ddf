/*
 * Detects on the server when a class_3222 player under NO_CRAFT or NO_DYE takes the result of a
 * class_1723 or class_1714 handler, and reports it to ChallengeManager. onSlotClick runs at the
 * head of every slot click on any class_1703. It filters by side, player type, challenge, handler
 * type, slot index and action type, then inspects the result slot. For NO_DYE it also scans the
 * grid with containsDyeWithColorable, which relies on the fixed item list in isColorableItem. No
 * path cancels the click, so the take still happens after the report.
 */
package com.jalrolio.mixin;

import com.jalrolio.challenge.ChallengeManager;
import com.jalrolio.challenge.ChallengeType;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1714;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1769;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Because the mixin targets the base class_1703, the instanceof checks on this are what narrow the
 * logic to the two handler types. Clicks in any other handler fall through every condition with no
 * effect.
 */
@Mixin(class_1703.class)
public abstract class ScreenHandlerMixin {
    @Shadow @Final private int field_7763; // Inject into onSlotClick to detect crafting
    /**
     * Worked case for NO_CRAFT: clicking slot 0 of a class_1714 with one of the four listed
     * class_1713 values while it holds an item reports once. Clicking slot 3, clicking slot 0 with
     * another class_1713 value, or clicking slot 0 while it is empty reports nothing. Since c
     * holds a single ChallengeType, at most one of the two branches can match a click, and the
     * return after a report ends the hook. Running at HEAD means the checks see the grid and
     * result as they were before the click changes them.
     */
    @Inject(method = "onSlotClick", at = @At("HEAD"))
    private void onSlotClick(int slotIndex, int button, class_1713 actionType, class_1657 player, CallbackInfo ci) {
        // The code treats slot 0 as the result for both handler types checked, taken by a pickup,
        // shift-click, hotbar swap or throw. An empty result slot means nothing is taken, so no
        // violation is reported.
        if(player.method_37908().method_8608()) return; if(!(player instanceof class_3222 sp)) return; ChallengeType c = ChallengeManager.getPlayerChallenge(sp.method_5667()); if(c == null) return; class_1703 handler = (class_1703)(Object)this; if(c == ChallengeType.NO_CRAFT && (handler instanceof class_1723 || handler instanceof class_1714) && slotIndex == 0 && (actionType == class_1713.field_7790 || actionType == class_1713.field_7794 || actionType == class_1713.field_7791 || actionType == class_1713.field_7795)) { class_1735 resultSlot = handler.method_7611(0); if(resultSlot.method_7681()) { ChallengeManager.handleChallengeViolation(sp, c); return; } }
        // Uses the same filters as the NO_CRAFT branch, but a report also needs
        // containsDyeWithColorable to be true for the grid as it stands. Example: in a class_1714
        // with a non-empty result, a class_1769 in slot 2 plus a listed item in slot 5 gives a
        // report. A grid with no class_1769 in slots 1 to 9 gives none, whatever the result is.
        if(c == ChallengeType.NO_DYE && (handler instanceof class_1723 || handler instanceof class_1714) && slotIndex == 0 && (actionType == class_1713.field_7790 || actionType == class_1713.field_7794 || actionType == class_1713.field_7791 || actionType == class_1713.field_7795)) { class_1735 resultSlot = handler.method_7611(0); if(resultSlot.method_7681() && containsDyeWithColorable(handler, resultSlot.method_7677())) { ChallengeManager.handleChallengeViolation(sp, c); return; } }
    }
    /**
     * Needs both a class_1769 item and a listed colorable item. One dye plus one listed item
     * returns true, and two dyes alone return false. The loop starts at 1 to skip slot 0 and then
     * covers the crafting grid only: slots 1 to 9 of a crafting table, 1 to 4 of the inventory.
     */
    private boolean containsDyeWithColorable(class_1703 handler, class_1799 resultStack) { boolean hasDye = false; boolean hasColorable = false; for(int i = 1; i <= (handler instanceof class_1714 ? 9 : 4); i++) { class_1735 slot = handler.method_7611(i); if(slot.method_7681()) { class_1799 stack = slot.method_7677(); class_1792 item = stack.method_7909(); if(item instanceof class_1769) hasDye = true; if(isColorableItem(item)) hasColorable = true; } } return hasDye && hasColorable; }
    /**
     * Compares by reference against a fixed set of class_1802 constants, so only those exact
     * instances match. Any other item returns false. Adding an item means adding one more ==
     * clause. It then counts for NO_DYE as soon as it shares the grid with a class_1769.
     */
    private boolean isColorableItem(class_1792 item) { return item == class_1802.field_19044 || item == class_1802.field_19045 || item == class_1802.field_19046 || item == class_1802.field_19047 || item == class_1802.field_19048 || item == class_1802.field_19049 || item == class_1802.field_19050 || item == class_1802.field_19051 || item == class_1802.field_19052 || item == class_1802.field_19053 || item == class_1802.field_19054 || item == class_1802.field_19055 || item == class_1802.field_19056 || item == class_1802.field_19057 || item == class_1802.field_19058 || item == class_1802.field_19059 || item == class_1802.field_8850 || item == class_1802.field_8683 || item == class_1802.field_8384 || item == class_1802.field_8078 || item == class_1802.field_8142 || item == class_1802.field_8253 || item == class_1802.field_8580 || item == class_1802.field_8875 || item == class_1802.field_8654 || item == class_1802.field_8290 || item == class_1802.field_8098 || item == class_1802.field_8115 || item == class_1802.field_8294 || item == class_1802.field_8664 || item == class_1802.field_8482 || item == class_1802.field_8611
            || item == class_1802.field_8258 || item == class_1802.field_8059 || item == class_1802.field_8349 || item == class_1802.field_8286 || item == class_1802.field_8863 || item == class_1802.field_8679 || item == class_1802.field_8417 || item == class_1802.field_8754 || item == class_1802.field_8146 || item == class_1802.field_8390 || item == class_1802.field_8262 || item == class_1802.field_8893 || item == class_1802.field_8464 || item == class_1802.field_8368 || item == class_1802.field_8789 || item == class_1802.field_8112
            || item == class_1802.field_8156 || item == class_1802.field_8043 || item == class_1802.field_8783 || item == class_1802.field_8717 || item == class_1802.field_8385 || item == class_1802.field_8672 || item == class_1802.field_8853 || item == class_1802.field_8304 || item == class_1802.field_8133 || item == class_1802.field_8821 || item == class_1802.field_8715 || item == class_1802.field_8455 || item == class_1802.field_8467 || item == class_1802.field_8798 || item == class_1802.field_8353 || item == class_1802.field_8181 || item == class_1802.field_8260
            || item == class_1802.field_8483 || item == class_1802.field_8393 || item == class_1802.field_8243 || item == class_1802.field_8869 || item == class_1802.field_8095 || item == class_1802.field_8340 || item == class_1802.field_8770 || item == class_1802.field_8507 || item == class_1802.field_8363 || item == class_1802.field_8685 || item == class_1802.field_8838 || item == class_1802.field_8126 || item == class_1802.field_8332 || item == class_1802.field_8734 || item == class_1802.field_8636 || item == class_1802.field_8410 || item == class_1802.field_8280
            || item == class_1802.field_8582 || item == class_1802.field_8487 || item == class_1802.field_8336 || item == class_1802.field_8764 || item == class_1802.field_8205 || item == class_1802.field_8418 || item == class_1802.field_8222 || item == class_1802.field_8818 || item == class_1802.field_8558 || item == class_1802.field_8593 || item == class_1802.field_8690 || item == class_1802.field_8164 || item == class_1802.field_8437 || item == class_1802.field_8198 || item == class_1802.field_8757 || item == class_1802.field_8516
            || item == class_1802.field_27025 || item == class_1802.field_27026 || item == class_1802.field_27027 || item == class_1802.field_27028 || item == class_1802.field_27029 || item == class_1802.field_27052 || item == class_1802.field_27053 || item == class_1802.field_27054 || item == class_1802.field_27055 || item == class_1802.field_27056 || item == class_1802.field_27057 || item == class_1802.field_27058 || item == class_1802.field_27059 || item == class_1802.field_27060 || item == class_1802.field_27061 || item == class_1802.field_27062 || item == class_1802.field_27024
            || item == class_1802.field_8539 || item == class_1802.field_8824 || item == class_1802.field_8671 || item == class_1802.field_8379 || item == class_1802.field_8049 || item == class_1802.field_8778 || item == class_1802.field_8329 || item == class_1802.field_8617 || item == class_1802.field_8855 || item == class_1802.field_8629 || item == class_1802.field_8405 || item == class_1802.field_8128 || item == class_1802.field_8124 || item == class_1802.field_8295 || item == class_1802.field_8586 || item == class_1802.field_8572 || item == class_1802.field_8573 || item == class_1802.field_8891 || item == class_1802.field_8498 || item == class_1802.field_8159 || item == class_1802.field_18674
            || item == class_1802.field_8545 || item == class_1802.field_8722 || item == class_1802.field_8380 || item == class_1802.field_8050 || item == class_1802.field_8829 || item == class_1802.field_8271 || item == class_1802.field_8548 || item == class_1802.field_8520 || item == class_1802.field_8627 || item == class_1802.field_8451 || item == class_1802.field_8213 || item == class_1802.field_8816 || item == class_1802.field_8350 || item == class_1802.field_8584 || item == class_1802.field_8461 || item == class_1802.field_8676 || item == class_1802.field_8268
            || item == class_1802.field_8639 || item == class_1802.field_8450
            || item == class_1802.field_8267 || item == class_1802.field_8577 || item == class_1802.field_8570 || item == class_1802.field_8370 || item == class_1802.field_18138; }
}
