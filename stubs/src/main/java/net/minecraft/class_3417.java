// Stand-in for the game's SoundEvents (class_3417): the firework sounds the mod plays (the stand-in plays none).
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14702 = new class_3414(), field_14800 = new class_3414(), field_14917 = new class_3414();
}
