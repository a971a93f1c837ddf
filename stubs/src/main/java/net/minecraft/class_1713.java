// Stand-in for the game's SlotActionType (class_1713): PICKUP, QUICK_MOVE, SWAP, THROW.
package net.minecraft;

public enum class_1713 {
    field_7790, field_7794, field_7791, field_7795
}
