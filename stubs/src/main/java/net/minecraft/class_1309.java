// Stand-in for the game's LivingEntity (class_1309): health from its type's default attributes, status effects
// that tick down (on the server, a removed one's onRemoved is called), what it holds, damage (cut by Resistance,
// 20% a level) and death, which fires AFTER_DEATH on the server. A changed velocity (velocityModified) is applied
// on the next tick.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private final class_5131 attributes = new class_5131();
    private class_1799 mainHand = class_1799.field_8037;
    private class_1799 offHand = class_1799.field_8037;
    private float health;
    private boolean dead;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132.class_5133 attributes = class_5132.DEFAULTS.get(type);
        if (attributes == null) throw new IllegalStateException("No default attributes for " + type.getTranslationKey());
        health = (float) attributes.get(class_5134.field_23716);
    }

    @Override
    protected void method_5693() {
    }

    @Override
    public void method_5652(class_2487 nbt) {
    }

    @Override
    public void method_5749(class_2487 nbt) {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        for (class_1293 effect : List.copyOf(effects.values())) {
            if (!effect.update(this) && effects.remove(effect.getEffectType(), effect)) onRemoved(effect);
        }
        // Velocity moves the entity only once, when velocityModified is set; the game applies it
        // every tick and uses that flag only to send velocity to clients.
        if (field_6037) {
            method_5784(class_1313.field_6308, method_18798());
            field_6037 = false;
        }
    }

    protected void method_6043() {
        method_18800(method_18798().field_1352, 0.42, method_18798().field_1350);
        setOnGround(false);
    }

    public boolean method_6012() {
        List<class_1293> removed = List.copyOf(effects.values());
        effects.clear();
        removed.forEach(this::onRemoved);
        return !removed.isEmpty();
    }

    private void onRemoved(class_1293 effect) {
        if (!method_37908().method_8608()) effect.getEffectType().method_5562(this, attributes, effect.getAmplifier());
    }

    /**
     * Overwrites any effect of the same type and always succeeds; the game merges with an existing
     * one and can refuse it.
     */
    public boolean method_6092(class_1293 effect) {
        effects.put(effect.getEffectType(), effect);
        return true;
    }

    public boolean method_6059(class_1291 effect) {
        return effects.containsKey(effect);
    }

    public class_1293 getStatusEffect(class_1291 effect) {
        return effects.get(effect);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? mainHand : offHand;
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) mainHand = stack;
        else offHand = stack;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && !dead;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (dead || method_37908().method_8608()) return false;
        class_1293 resistance = effects.get(class_1294.field_5913);
        if (resistance != null) amount *= Math.max(0, 1 - 0.2f * (resistance.getAmplifier() + 1));
        if (amount <= 0) return false;
        health = Math.max(0, health - amount);
        if (health <= 0) {
            dead = true;
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
            // A mob goes at once here; the game removes it after its death animation.
            if (!(this instanceof class_1657)) method_31472();
        }
        return true;
    }
}
