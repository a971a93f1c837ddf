// Stand-in for the game's ParticleTypes (class_2398): the particles the mod spawns (the stand-in draws none).
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11202 = new class_2400(), field_11207 = new class_2400(), field_11221 = new class_2400(),
            field_11247 = new class_2400(), field_11248 = new class_2400(), field_22246 = new class_2400();
}
