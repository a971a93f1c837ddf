// Stand-in for the game's DamageSources (class_8109).
package net.minecraft;

public class class_8109 {
    public class_1282 method_48831() {
        return new class_1282(null);
    }

    /** A player's melee hit (DamageSources.playerAttack). */
    public class_1282 playerAttack(class_1657 attacker) {
        return new class_1282(attacker);
    }
}
