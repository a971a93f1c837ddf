// Stand-in for the game's MovementType (class_1313): SELF.
package net.minecraft;

public enum class_1313 {
    field_6308
}
