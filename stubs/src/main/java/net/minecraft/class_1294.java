// Stand-in for the game's StatusEffects (class_1294): the vanilla effects the mod gives, which need no update here.
package net.minecraft;

public class class_1294 {
    public static final class_1291 field_5901 = new class_1291(class_4081.field_18272, 0x4A4217),
            field_5909 = new class_1291(class_4081.field_18272, 0x5A6C81),
            field_5911 = new class_1291(class_4081.field_18272, 0x484D48),
            field_5913 = new class_1291(class_4081.field_18272, 0x99453A),
            field_5919 = new class_1291(class_4081.field_18272, 0x1F1F23),
            field_5920 = new class_1291(class_4081.field_18272, 0x352A27);
}
