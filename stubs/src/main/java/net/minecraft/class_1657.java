// Stand-in for the game's PlayerEntity (class_1657): profile, game mode, abilities, hunger, item cooldowns,
// jumping and a melee attack of 1 damage.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1656 abilities = new class_1656();
    private final class_1702 hungerManager = new class_1702();
    private final class_1796 itemCooldownManager = new class_1796();
    protected class_1934 gameMode = class_1934.field_9215;

    public class_1657(class_1937 world, class_2338 pos, float yaw, GameProfile profile) {
        super(class_1299.field_6097, world);
        this.profile = profile;
        this.uuid = profile.getId();
        method_5814(pos.x() + 0.5, pos.y(), pos.z() + 0.5);
        setYaw(yaw);
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }

    @Override
    public void method_6043() {
        super.method_6043();
    }

    /**
     * Deals a flat 1 whatever is held; the game's attack takes damage from the attack-damage
     * attribute and adds crits, sweeps and knockback.
     */
    public void method_7324(class_1297 target) {
        target.method_5643(method_37908().method_48963().playerAttack(this), 1.0f);
    }

    public GameProfile getGameProfile() {
        return profile;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(profile.getName());
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    public class_1796 method_7357() {
        return itemCooldownManager;
    }

    public boolean method_7337() {
        return gameMode == class_1934.field_9220;
    }

    @Override
    public boolean method_7325() {
        return gameMode == class_1934.field_9219;
    }

    public void method_7353(class_2561 message, boolean overlay) {
    }
}
