// Stand-in for the game's TrackedData (class_2940): one synced value of an entity.
package net.minecraft;

public final class class_2940<T> {
}
