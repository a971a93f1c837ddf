// Stand-in for the game's StatusEffectCategory (class_4081): HARMFUL, NEUTRAL.
package net.minecraft;

public enum class_4081 {
    field_18272, field_18273
}
